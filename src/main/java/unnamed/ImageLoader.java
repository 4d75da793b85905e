/*
 * Finds an image through the class loader and decodes it with ImageIO. When the resource is absent
 * or cannot be read, it logs the problem and returns a 1x1 image instead. The scaled variant
 * smooth-scales whatever loadImage returns.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads images from the class path. A missing or unreadable image gives a blank one, never null.
 */
public class ImageLoader {

    public static Image loadImage(String resource, Component component) {
        // Names are class-path paths without a leading slash, as ClassLoader.getResource expects.
        URL url = ImageLoader.class.getClassLoader().getResource(resource);
        try {
            if (url != null) {
                return ImageIO.read(url);
            }
            Log.write("No image " + resource);
        } catch (IOException ex) {
            Log.write(resource + ": " + ex.getMessage());
        }
        // A new ARGB image starts fully transparent, so this fallback draws nothing.
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    }

    public static Image loadScaledImage(String resource, Component component, int width, int height) {
        return loadImage(resource, component).getScaledInstance(width, height, Image.SCALE_SMOOTH);
    }
}
