/*
 * Supplies the cells of a level grid: each cell shows a lock picture, its 1-based level number and
 * the stored time. Every getView call rereads two preference files. "mylevels" holds one digit per
 * level under the myelements key, which stringToArray turns into helperFoundArray. "mytimes" holds
 * one time string per level under the keys t0, t1 and so on. bild_images_grid then picks each
 * cell's drawable from those digits.
 */
package fenronia.findacat3;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fenronia.findacat3.core.Constants;

public class ImageAdapter extends BaseAdapter {
    public static final String APP_LEVELS = "mylevels";
    public static final String APP_LEVELS_ELEMENTS = "myelements";
    public static final String APP_TIMES = "mytimes";
    private Context mContext;
    /**
     * Holds one entry until the first getView rebuilds it with one id per level; getCount reports
     * its current length.
     */
    int[] mThumbIds = {0};
    String msLevels;
    byte[] helperFoundArray;
    int levels_count;
    String[] times;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    // builds the grid cell for the level at the given position
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        // Order matters: loadchanges sets levels_count and helperFoundArray, which
        // bild_images_grid reads.
        loadchanges();// читаем состояние уровней
        bild_images_grid();
        loadProgressTime();
        // A recycled convertView already holds the cellgrid layout, so only its contents are
        // replaced.
        if (convertView == null) {  // inflate a new cell only when no view is recycled
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.cellgrid, parent, false);

        } else {
            grid = convertView;
        }

        ImageView imageView = (ImageView) grid.findViewById(R.id.imagepart);
        TextView textView = (TextView) grid.findViewById(R.id.textpart);
        TextView time_text = (TextView) grid.findViewById(R.id.textpart2);
        imageView.setImageResource(mThumbIds[position]);
        textView.setText(String.valueOf(position + 1));
        // position must be below Constants.CATS_COUNT, the size of times.
        time_text.setText(mContext.getResources().getString(R.string.time) + "\n" + times[position]);
        return grid;
    }

    void loadProgressTime() {
        times = new String[Constants.CATS_COUNT];
        SharedPreferences mRecords = mContext.getSharedPreferences(APP_TIMES, Context.MODE_PRIVATE);
        for (int i = 0; i < Constants.CATS_COUNT; i++) {
            // Levels without a stored time show "--".
            times[i] = mRecords.getString("t" + String.valueOf(i), "--");
        }
    }

    public void loadchanges() {//загрузка состояний уровней
        SharedPreferences mlevels = mContext.getSharedPreferences(APP_LEVELS, Context.MODE_PRIVATE);
        msLevels = mlevels.getString(APP_LEVELS_ELEMENTS, "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000");
        levels_count = Constants.CATS_COUNT;
        stringToArray();
    }

    public void stringToArray() {//преобразуем строку состояний в массив
        try {
            helperFoundArray = new byte[levels_count];
            for (int i = 0; i < levels_count; i++) {
                // getNumericValue turns '0' into 0 and '1' into 1, and only the first levels_count
                // characters are read. An exception, such as a stored string shorter than
                // levels_count, is ignored and leaves the remaining entries at 0.
                helperFoundArray[i] = (byte) Character.getNumericValue(msLevels.charAt(i));
            }
        } catch (Exception e) {
        }
    }

    public void bild_images_grid() {
        mThumbIds = new int[levels_count];
        for (int i = 0; i < levels_count; i++) {
            // Any non-zero digit gives open_lock. A 0 right after a 1, or a 0 in the first slot,
            // becomes current_level; for the stored digits "1100" the cells read open, open,
            // current, lock.
            if (helperFoundArray[i] == 0)
                mThumbIds[i] = R.drawable.lock;
            else
                mThumbIds[i] = R.drawable.open_lock;
            if (i != 0)
                if (helperFoundArray[i] == 0)
                    if (helperFoundArray[i - 1] == 1)
                        mThumbIds[i] = R.drawable.current_level;
            if (i == 0)
                if (helperFoundArray[i] == 0)
                    mThumbIds[i] = R.drawable.current_level;
        }
    }
}
