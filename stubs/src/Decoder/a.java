// Stand-in for the Base64 encoder the app calls as Decoder.a: hands on to java.util.Base64.
package Decoder;

import java.util.Base64;

public class a {

    /** Base64 text of the bytes. */
    public String a(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
