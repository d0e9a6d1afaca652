// Part of the API server's stand-in: the plain placeholder PNG it serves for every image URL, one
// solid colour picked from the file name so that different images tell apart.
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Placeholder {
    static final int[] COLOURS = {0x1565C0, 0xC62828, 0x2E7D32, 0xF9A825, 0x6A1B9A, 0x00838F};

    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
