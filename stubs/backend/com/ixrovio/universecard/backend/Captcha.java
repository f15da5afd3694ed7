// Replacement of the app's backend for this host: the pictures it serves (image captcha, icons).
package com.ixrovio.universecard.backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Captcha {
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private Captcha() {
    }

    static String text(Random random) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** The code drawn on 120x45 pixels with noise lines. */
    static byte[] png(String text, Random random) {
        BufferedImage image = new BufferedImage(120, 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 235));
        g.fillRect(0, 0, 120, 45);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(45), random.nextInt(120), random.nextInt(45));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            double angle = (random.nextDouble() - 0.5) * 0.5;
            int x = 6 + i * 22;
            g.rotate(angle, x + 8, 24);
            g.drawString(String.valueOf(text.charAt(i)), x, 34);
            g.rotate(-angle, x + 8, 24);
        }
        g.dispose();
        return encode(image);
    }

    /** A plain square with the label on it (bank logos, verification and activity pictures). */
    static byte[] icon(String label) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((label.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(3));
        g.drawRect(4, 4, 88, 88);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
        g.drawString(label.length() > 10 ? label.substring(0, 10) : label, 8, 54);
        g.dispose();
        return encode(image);
    }

    private static byte[] encode(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
