/*
 * Describes what sits behind the figures: either a solid colour or a bitmap, chosen by type.
 * setColor and setImage switch type as a side effect, so the last one called wins. The bitmap is
 * stretched to the canvas on every draw. Serialization writes the type and then either the colour
 * or the image as PNG bytes, and readObject reads them in the same order.
 */
package com.fenrano.animator.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.widget.Button;

import com.fenrano.animator.body.ColorUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Background implements Serializable
{
    /*
     * This class represents the background that gets inserted into each file, as well as the
     * background colour in the editing and playing views.
     */
    private static final long serialVersionUID = -1050692781527185377L;
    private Bitmap image;
    private int color;
    private int type;
    /**
     * Transient, so readObject rebuilds it; it is created only when the type becomes IMAGE and is
     * used only for bitmap drawing.
     */
    private transient Paint paint;
    /**
     * Values for type; any other value makes both drawBackground methods draw nothing.
     */
    public static final int COLOUR = 0;
    public static final int IMAGE = 1;

    public Background()
    {
        setColor(Color.WHITE);
        setType(COLOUR);
    }

    public Background(int color)
    {
        this.setColor(color);
        this.setType(COLOUR);

    }

    public Background(Bitmap draw)
    {
        setImage(draw);
        setType(IMAGE);
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        this.color = color;
        setType(COLOUR);
    }

    public Bitmap getImage()
    {
        return image;
    }

    public void setImage(Bitmap image)
    {
        this.image = image;
        setType(IMAGE);
    }

    public int getType()
    {
        return type;
    }

    /**
     * Only the IMAGE case builds a filtering Paint; switching back to COLOUR leaves any existing
     * paint in place.
     */
    public void setType(int type)
    {
        this.type = type;
        if (type == IMAGE)
        {
            paint = new Paint();
            paint.setFilterBitmap(true);
        }
    }

    public void drawBackground(Canvas canvas)
    {
        if (type == COLOUR)
        {
            try
            {
                canvas.drawColor(color);
            }
            catch (NullPointerException e)
            {
                canvas.drawColor(Color.WHITE);
                setColor(Color.WHITE);
            }
        }
        else if (type == IMAGE)
        {
            // getResizedBitmap makes a new bitmap sized to the canvas on each call, stretching the
            // image to fill it.
            canvas.drawBitmap(getResizedBitmap(getImage(), canvas.getHeight(), canvas.getWidth()), 0, 0, paint);
        }
    }

    /**
     * Same as drawBackground(Canvas), but a colour background also gets its hex code printed in
     * the centre, in the complementary colour and at the text size of a new Button built from
     * context c.
     */
    public void drawBackground(Context c, Canvas canvas, boolean text)
    {
        Paint p;
        if (type == COLOUR)
        {
            p = new Paint();
            p.setColor(ColorUtils.getComplimentColor(color));
            float textSize = new Button(c).getTextSize();
            p.setTextSize(textSize);
            p.setTextAlign(Align.CENTER);

            try
            {
                // Masking drops the alpha byte, so a colour of 0xFF3366CC prints as #3366CC.
                String hexColor = String.format("#%06X", (0xFFFFFF & color));
                canvas.drawColor(color);
                canvas.drawText(hexColor, canvas.getWidth() / 2, canvas.getHeight() / 2, p);
            }
            catch (NullPointerException e)
            {
                String hexColor = String.format("#%06X", (0xFFFFFF & Color.WHITE));
                canvas.drawColor(Color.WHITE);
                setColor(Color.WHITE);
                canvas.drawText(hexColor, canvas.getWidth() / 2, canvas.getHeight() / 2, p);
            }
        }
        else if (type == IMAGE)
        {
            canvas.drawBitmap(getResizedBitmap(getImage(), canvas.getHeight(), canvas.getWidth()), 0, 0, paint);
        }
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 200x100 bitmap resized to
     * height 300 and width 400 gets scaleWidth 2.0 and scaleHeight 3.0. Height comes before width
     * in the parameters.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth)
    {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Image backgrounds report white here.
     */
    public int returnColorOrWhite()
    {
        return (type == COLOUR) ? getColor() : Color.WHITE;
    }

    /**
     * Writes no default fields, only the type int followed by either the colour int or a
     * BitmapDataObject of PNG bytes; PNG is lossless, so the quality value 60 has no effect.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {

        if (type == COLOUR)
        {
            out.writeInt(type);
            out.writeInt(color);

        }
        else
        {
            out.writeInt(type);
            ByteArrayOutputStream Stream = new ByteArrayOutputStream();
            image.compress(CompressFormat.PNG, 60, Stream); // Compresses the image as PNG
            BitmapDataObject bitmapDataObject = new BitmapDataObject();
            bitmapDataObject.imageByteArray = Stream.toByteArray();
            out.writeObject(bitmapDataObject);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {

        type = in.readInt();
        // Any type other than COLOUR is read as an image, matching writeObject, which writes a
        // bitmap for every non-COLOUR type.
        if (type == COLOUR)
        {
            color = in.readInt();

        }
        else
        { // The image is decoded here, so it can be drawn as soon as the file is read

            final BitmapDataObject bitmapDataObject = (BitmapDataObject) in.readObject();

            image = BitmapFactory.decodeByteArray(bitmapDataObject.imageByteArray, 0, bitmapDataObject.imageByteArray.length);
            paint = new Paint();
            paint.setFilterBitmap(true);

        }

    }

    protected class BitmapDataObject implements Serializable
    {
        /*
         * Class that stores the byte array
         */
        private static final long serialVersionUID = 111696345129311948L;
        /**
         * Holds the PNG bytes written by writeObject and decoded by readObject.
         */
        public byte[] imageByteArray;
    }
}
