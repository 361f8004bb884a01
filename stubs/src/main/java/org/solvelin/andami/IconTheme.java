// Plain stand-in for the host GIS application's API: the application's icons; the art is missing, so each is a blank placeholder.
package org.solvelin.andami;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconTheme {

    public Icon get(String name) {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
