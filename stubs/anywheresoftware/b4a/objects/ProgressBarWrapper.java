/* Stand-in for the B4A runtime's ProgressBarWrapper (not the real library): a horizontal bar, 0 to 100. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar newView(Context context) {
		return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	}

	public void setProgress(int value) {
		getObject().setProgress(value);
	}

	public int getProgress() {
		return getObject().getProgress();
	}
}
