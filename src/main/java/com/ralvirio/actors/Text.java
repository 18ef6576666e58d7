/*
 * Text label that renders a string with its own font, generated from the shared generator. The
 * font is built at size 200, drawn with nearest filtering and scaled by 0.01. The actor's size is
 * measured from the initial string.
 */
package com.ralvirio.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvirio.utility.GameConstants;

public class Text extends Actor{

    private BitmapFont font;
    public String fontText;
    FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

    public Text(float posX, float posY, String fontText, String actorName){
        this.fontText = fontText;
        setName(actorName);
        this.setText(fontText);
        parameter.size = 200;
        // Only these letters and digits get glyphs; spaces and punctuation are not in the set.
        parameter.characters= "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        font = GameConstants.generator.generateFont(parameter);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        font.getData().setScale(0.01f);
        setX(posX);
        setY(posY);
        GlyphLayout bounds = new GlyphLayout(font, fontText);
        // Width and height come from the constructor's text, and setText does not re-measure them.
        setWidth(bounds.width);
        setHeight(bounds.height);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        Color color = batch.getColor();
        // Tints the font with the batch colour; the alpha argument is not applied.
        font.setColor(color.r, color.g, color.b,color.a);
        font.draw(batch, fontText, getX(), getY());
    }

    @Override
    public void setScale(float scale) {
        // Adds to the current scale instead of replacing it: 0.01 plus 0.02 gives 0.03.
        this.font.getData().setScale(font.getScaleX() + scale);
    }

    public void setText(String fontText){
        this.fontText = fontText;
    }
}
