/*
 * Keeps a frame's stick figures in drawing order and tracks one active figure: the first figure
 * whose Playing flag is false. setActive marks every figure as playing and then clears the flag on
 * one. After figures are added or removed, an optional listener gets the new identifier list and
 * active index. draw paints figures in list order, so later ones land on top.
 */
package com.fenrano.animator.animation;

import android.graphics.Canvas;

import com.fenrano.animator.body.Stickfigure;

import java.io.Serializable;
import java.util.ArrayList;

public class Frame implements Serializable
{
    /*
     * This class represents an frame that gets inserted into animation. Each frame is made up of
     * multiple stick figures.
     */
	
    private static final long serialVersionUID = -6291858654599930558L;
    private ArrayList<Stickfigure> figures;
    /**
     * Transient, so a deserialized frame has no listener until one is set again.
     */
    private transient onFigureChangeListener listener;

    public Frame(ArrayList<Stickfigure> figures)
    {
        this.figures = figures;
        listener = null;
    }

    public Frame()
    {
        figures = new ArrayList<Stickfigure>();
        listener = null;
    }

    /**
     * Shares f's list instead of copying it, so figures added or removed through either frame show
     * up in both.
     */
    public Frame(Frame f)
    {
        figures = f.figures;
    }

    /**
     * The added figure becomes active; indexOf finds the first element equal to s, so re-adding a
     * figure already in the list activates its earlier position.
     */
    public void addStickfigure(Stickfigure s)
    {
        figures.add(s);
        setActive(figures.indexOf(s));
        if (listener != null)
        {
            listener.onStickChange(getIndentifers(), getActiveIdentifer());
        }
    }

    public int size()
    {
        return figures.size();
    }

    public void addStickfigure(Stickfigure s, int position)
    {
        s.Playing = true;
        figures.add(position, s);
        setActive(figures.indexOf(s));
        if (listener != null)
        {
            listener.onStickChange(getIndentifers(), getActiveIdentifer());
        }

    }

    /**
     * Does not choose a new active figure; if the active one is removed, the listener receives -1.
     */
    public void removeStickfigure(int position)
    {
        figures.remove(position);
        if (listener != null)
        {
            listener.onStickChange(getIndentifers(), getActiveIdentifer());
        }
    }

    public void removeStickfigure(Stickfigure s)
    {
        figures.remove(s);
        if (listener != null)
        {
            listener.onStickChange(getIndentifers(), getActiveIdentifer());
        }
    }

    /**
     * Numbers by position from one, so two figures named Man give "Man 1" and "Man 2".
     */
    public String[] getIndentifers()
    {
        String[] list = new String[figures.size()];
        int i = 0;
        for (Stickfigure s : figures)
        {
            list[i] = s.getName() + " " + (i + 1);
            i++;
        }
        return list;
    }

    /**
     * Returns -1 when every figure is playing or the list is empty.
     */
    public int getActiveIdentifer()
    {
        int i = 0;
        for (Stickfigure s : figures)
        {
            if (!s.Playing)
            {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; setPlaying runs first so
     * the old active figure loses its flag.
     */
    public void setActive(int position)
    {
        setPlaying();
        Stickfigure s = figures.get(position);
        s.Playing = false;
        figures.set(position, s);
    }

    /**
     * Replaces the active figure's slot with s rather than selecting an existing figure; when no
     * figure is active, nothing changes.
     */
    public void setActive(Stickfigure s)
    {
        for (Stickfigure stick : figures)
        {
            if (!stick.Playing)
            {
                figures.set(figures.indexOf(getActive()), s);
            }
        }

    }

    public void setOnFigureChangeListener(onFigureChangeListener l)
    {
        listener = l;
    }

    public static interface onFigureChangeListener
    {
        public void onStickChange(String[] identifers, int activeIdentifer);
    }

    public void reassignAll()
    {
        for (Stickfigure s : figures)
        {
            s.reassign();
        }
        // A frame with exactly one figure always comes back with that figure active.
        if (figures.size() == 1)
        {

            setActive(0);
        }
    }

    public void setPSize(int size)
    {
        for (Stickfigure s : figures)
        {
            s.setPSize(size);
        }
    }

    public void setSSize(int size)
    {
        for (Stickfigure s : figures)
        {
            s.setSSize(size);
        }
    }

    public Stickfigure getStickfigure(int position)
    {
        return figures.get(position);
    }

    public Stickfigure getActive()
    {
        for (Stickfigure s : figures)
        {
            if (!s.Playing)
            {
                return s;
            }

        }
        return null;
    }

    public void draw(Canvas c)
    {
        for (Stickfigure s : figures)
        {
            s.draw(c);
        }
    }

    /**
     * After removal the first remaining figure becomes active; with no active figure, remove(null)
     * removes nothing but figure 0 is still made active.
     */
    public void deleteActive()
    {
        Stickfigure s = getActive();
        figures.remove(s);
        if(figures.size()!=0){
        setActive(0);
        }
        if (listener != null)
        {
            listener.onStickChange(getIndentifers(), getActiveIdentifer());
        }
    }

    public void setPrev(int color)
    {
        for (Stickfigure s : figures)
        {
            s.setPrev(color);
        }
    }

    public void setNorm()
    {
        for (Stickfigure s : figures)
        {
            s.setNormal();
        }

    }

    /**
     * Clears the active figure by marking all figures as playing; returns this frame so calls can
     * chain.
     */
    public Frame setPlaying()
    {
        for (Stickfigure s : figures)
        {
            s.Playing = true;
        }
        return this;
    }

	public ArrayList<Stickfigure> getFigures() {
		return figures;
	}

	public void setFigures(ArrayList<Stickfigure> figures) {
		this.figures = figures;
	}

}
