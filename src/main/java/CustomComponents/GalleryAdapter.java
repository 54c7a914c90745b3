/*
 * Feeds a grid with one ImageView per sticker. The count is parsed from the maxNumberOfStickers
 * string resource, and getView looks up the drawable for each position by name, reusing a recycled
 * view when one is given. getItem returns null, so callers work from the position.
 */
package CustomComponents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Valtarel.Template.R;

// The grid of sticker drawables rage_1 ... rage_N, N = maxNumberOfStickers
public class GalleryAdapter extends BaseAdapter {
    private Context mContext;

    public GalleryAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // Integer.valueOf throws NumberFormatException unless the string holds a plain integer; it
        // is parsed again on every call.
        return Integer.valueOf(mContext.getString(R.string.maxNumberOfStickers));
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        // Positions start at 0 and names at 1; e.g. position 4 shows rage_5. A name with no
        // drawable gives id 0, which leaves the view without an image.
        imageView.setImageResource(mContext.getResources().getIdentifier("rage_" + (position + 1), "drawable", mContext.getPackageName()));
        return imageView;
    }
}
