/*
 * A GridView that can measure itself tall enough to show every row at once instead of scrolling
 * inside a fixed height. onMeasure checks the expanded flag on every pass, and while it is false
 * the view measures like a plain GridView.
 */
package libs.expandableheightgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView
{
    public ExpandableHeightGridView(Context context)
    {
        super(context);
    }
    public ExpandableHeightGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public ExpandableHeightGridView(Context context, AttributeSet attrs,
                                    int defStyle)
    {
        super(context, attrs, defStyle);
    }

    boolean expanded = false;

    public boolean getExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if(getExpanded())
        {
             // Calculate entire height by providing a very large height hint.
             // But do not use the highest 2 bits of this integer; those are
             // reserved for the MeasureSpec mode.
             int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,View.MeasureSpec.AT_MOST);
             // Integer.MAX_VALUE >> 7 is 16777215, so the AT_MOST hint lets the grid report the
             // height of all its rows up to that many pixels.
             super.onMeasure(widthMeasureSpec, expandSpec);

             ViewGroup.LayoutParams params = getLayoutParams();
             // Writing the measured height into the layout params fixes the view's height at that
             // value for the parent's layout.
             params.height = getMeasuredHeight();
        }
        else
        {
             super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

        /**
         * This does not request a new layout, so the value takes effect at the next measure pass.
         */
        public void setExpanded(boolean expanded)
        {
        this.expanded = expanded;
    }
}
