// Stand-in for the support library's ConstraintLayout (not served here): a plain ViewGroup the inflater can build.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout
{
	public ConstraintLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
