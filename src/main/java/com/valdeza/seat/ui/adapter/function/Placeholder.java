/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valdeza.seat.ui.adapter.function;

class Placeholder {
}
