/*
 * Declares an empty package-private class with no members beyond the implicit default constructor.
 */
package com.valdeza.seat.widget.radio;

class RadioPlaceholder {

}
