// Stand-in for libpag's PAGText (PAG animation library, not served by any registry here): the
// editable data of one text layer.
package org.libpag;

public class PAGText {
    public String text = "";
}
