// Stand-in for libpag's PAGComposition (PAG animation library, not served by any registry
// here): the content a PAGView shows. This stand-in holds no layers.
package org.libpag;

public class PAGComposition {
}
