/*
 * Editing canvas that holds the current frame, an optional onion-skin copy of another frame, and a
 * background. Each draw paints the background, then the onion skin, then the current frame;
 * touches go to the current frame's active figure. Edits clear saved, drags the figure accepts set
 * changed, and moving to another frame resets changed. w and h come from onSizeChanged, stay zero
 * until layout, and size and place newly added figures.
 */
package com.fenrano.animator.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrano.animator.body.Stickfigure;
import com.fenrano.animator.dialogs.StickfigureSelectDialog;
import com.fenrano.animator.packs.Id;
import com.fenrano.animator.packs.StickBuilder;

public class MainView extends View
        implements StickfigureSelectDialog.OnStickSelectListener
{
    /*
     * This class represents the editing view, this contains all functions and methods used to
     * create and maintain the animation file. MainView also implements all the methods for drawing
     * on the canvas and processes touch events.
     */

    private Frame mFrame;

    /**
     * Onion-skin copy drawn in PrevColor beneath the current frame; null means none.
     */
    private Frame PrevFrame;

    /**
     * Point and stroke sizes passed to StickBuilder when a figure is added.
     */
    public int PSize = 5;
    public int SSize = 8;

    private int w, h;
    public int PrevColor = Color.LTGRAY;
    private Background background;
    public boolean onionSkin = true;
    public boolean saved = true;
    public boolean changed = false;

    public MainView(Context context)
    {
        super(context);

        background = new Background();
        mFrame = new Frame();
    }

    public MainView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        background = new Background();
        mFrame = new Frame();
    }

    public MainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        background = new Background();
        mFrame = new Frame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        this.w = w;
        this.h = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public Background getFrameBackground()
    {
        return background;
    }

    public void setFrameBackground(Background background)
    {
        this.background = background;
        invalidate();
    }

    public Frame getFrame()
    {
        return mFrame;
    }

    public void clearPrevFrame()
    {
        PrevFrame = null;
        invalidate();
    }

    public void clearCurrentFrame()
    {
        // Drawing then skips all figures, but methods that call mFrame.getActive() need a frame
        // set again by newFrame or nextFrame(Frame) first.
        mFrame = null;
        invalidate();
    }

    public void clearFrames()
    {
        PrevFrame = null;
        mFrame = null;
        invalidate();
    }

    /**
     * Snapshots the current figures as tinted clones into PrevFrame but keeps mFrame itself, so
     * editing continues on the same figure objects; with onionSkin off, PrevFrame is left
     * unchanged.
     */
    public void nextFrame()
    {

        if (onionSkin)
        {
            PrevFrame = new Frame();
            for (Stickfigure s : mFrame.getFigures())
            {
                PrevFrame.addStickfigure(s.clone());
            }
            PrevFrame.setPrev(PrevColor);
        }
        changed = false;

        invalidate();
    }

    public void nextFrame(Frame f)
    {
        // The snapshot is taken before mFrame is replaced, so the onion skin shows the frame being
        // left.
        if (onionSkin)
        {
            PrevFrame = new Frame();
            for (Stickfigure s : mFrame.getFigures())
            {
                PrevFrame.addStickfigure(s.clone());
            }
            PrevFrame.setPrev(PrevColor);
        }
        mFrame = f;
        changed = false;
        invalidate();
    }

    /**
     * Leaves PrevFrame as it was; call clearPrevFrame to remove a stale onion skin.
     */
    public void backFirstFrame(Frame f)
    {

        mFrame = f;
        mFrame.reassignAll();
        invalidate();
    }

    /**
     * Shows f for editing and b, cloned and tinted, as the onion skin; reassignAll makes f's
     * figure active if it has only one.
     */
    public void backFrame(Frame f, Frame b)
    {
        mFrame = f;

        if (onionSkin)
        {
            PrevFrame = new Frame();
            for (Stickfigure s : b.getFigures())
            {
                PrevFrame.addStickfigure(s.clone());
            }
            PrevFrame.setPrev(PrevColor);
        }
        mFrame.reassignAll();
        invalidate();

    }

    public void setPrevFrame(Frame f)
    {
        if (onionSkin)
        {
            // Clones, as in nextFrame, so f's own figures are not tinted.
            PrevFrame = new Frame();
            for (Stickfigure s : f.getFigures())
            {
                PrevFrame.addStickfigure(s.clone());
            }
            PrevFrame.setPrev(PrevColor);
            invalidate();
        }
    }

    public void setColour(int StickColor)
    {
        if (mFrame.getActive() != null)
        {
            saved = false;
            mFrame.getActive().setColour(StickColor);
            invalidate();
        }
    }

    public int getColour()
    {
        // Falls back to black when no figure is active.
        return (mFrame.getActive() != null) ? mFrame.getActive().StickColour : Color.BLACK;
    }

    public void deleteStick()
    {
        // saved is cleared only when a figure is active, but deleteActive runs either way and may
        // make the first figure active.
        if (mFrame.getActive() != null)
            saved = false;
        mFrame.deleteActive();
        invalidate();
    }

    public void flipX()
    {
        if (mFrame.getActive() != null)
        {
            mFrame.getActive().flipX();
            saved = false;
            invalidate();
        }
    }

    public void flipY()
    {
        if (mFrame.getActive() != null)
        {
            mFrame.getActive().flipY();
            saved = false;
            invalidate();
        }
    }

    /**
     * Does not redraw; the empty frame appears at the next invalidate.
     */
    public void newFrame()
    {
        mFrame = new Frame();
    }

    public void resizeStick(int s)
    {

        if (mFrame.getActive() != null)
        {
            mFrame.getActive().resize(s);
            saved = false;
            invalidate();
        }
    }

    public void setActive(Stickfigure s)
    {
        mFrame.setActive(s);

    }

    public void centerStick()
    {
        if (mFrame.getActive() != null)
        {
            // The height is passed before the width.
            mFrame.getActive().center(h, w);

        }
        // saved is cleared even when no figure is active.
        saved = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (canvas != null)
        {
            background.drawBackground(canvas);

            if (mFrame != null)
            {
                // The onion skin is drawn first so current figures cover it, and only when a
                // current frame exists.
                if (PrevFrame != null)
                {
                    PrevFrame.draw(canvas);
                }
                mFrame.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);
        if (mFrame != null && mFrame.getActive() != null && mFrame.getActive().onTouchEvent(event))
        {
            saved = false;
            changed = true;
        }

        invalidate();
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN; the
        // redraw above happens on every event, changed or not.
        return true;
    }

    @Override
    public void onSelect(Id id)
    {
        // The last argument scales with view width; on a 1080-pixel-wide view w / 16 is 67 after
        // integer division.
        Stickfigure s = StickBuilder.fromId(id, PSize, SSize, w / 16);
        if (s != null)
        {
            // Adding makes the new figure active, which setPoints and centerStick below rely on;
            // centerStick also clears saved and redraws.
            mFrame.addStickfigure(s);
            if (mFrame.size() < 1)
            {
                saved = false;
            }
            mFrame.getActive().setPoints(h, w);
            centerStick();

            invalidate();
        }

    }
}
