/*
 * The one text drawer. Each font is a strip image of the characters ' ' to '~' side by side, every
 * glyph as wide as the strip's width / 95 and as tall as the strip; '{' and '}' hold the scroll
 * arrows.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class BitmapFont {
	private static final int GLYPHS = 95;
	static final Image normalFont = load("/font.png");
	static final Image highlightFont = load("/fonthl.png");
	static final Image smallFont = load("/fontsmall.png");
	static final Image smallHighlightFont = load("/fontsmallhl.png");

	private static Image load(String name) {
		try {
			return Image.createImage(name);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	static void drawString(Graphics graphics, String text, int x, int y, int align, Image font) {
		drawString(graphics, text, x, y, align, 0, font);
	}

	/**
	 * Draws text with its top at y: align 20 centres it on x, 0 starts it at x. spacing is added
	 * between glyphs; characters outside the strip leave a gap.
	 */
	static void drawString(Graphics graphics, String text, int x, int y, int align, int spacing, Image font) {
		int glyphWidth = font.getWidth() / GLYPHS;
		int step = glyphWidth + spacing;
		if (align == 20) {
			x -= (text.length() * step - spacing) / 2;
		}
		for (int i = 0; i < text.length(); i++) {
			int glyph = text.charAt(i) - ' ';
			if (glyph >= 0 && glyph < GLYPHS) {
				graphics.drawRegion(font, glyph * glyphWidth, 0, glyphWidth, font.getHeight(), Sprite.TRANS_NONE, x, y,
						Graphics.TOP | Graphics.LEFT);
			}
			x += step;
		}
	}
}
