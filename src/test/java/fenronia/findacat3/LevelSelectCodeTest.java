/*
 * Robolectric tests of the level grid, with levels 0 and 1 stored as found and a time stored for
 * level 1. The tests check each cell's picture and time, check that open or current levels start
 * PlayingFieldCode with the position as the level, and check that a locked cell only shows a
 * toast.
 */
package fenronia.findacat3;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fenronia.findacat3.core.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectCodeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LevelSelectCode screen;
    private GridView grid;

    @Before
    public void openGridWithTwoLevelsFound() {
        // Each character stands for one level in order, so "11" marks levels 0 and 1 as found.
        app.getSharedPreferences(ImageAdapter.APP_LEVELS, Context.MODE_PRIVATE).edit()
                .putString(ImageAdapter.APP_LEVELS_ELEMENTS, "11").commit();
        // The time of level 1 is stored under "t" followed by the level number.
        app.getSharedPreferences(ImageAdapter.APP_TIMES, Context.MODE_PRIVATE).edit()
                .putString("t1", "01:05").commit();
        screen = Robolectric.buildActivity(LevelSelectCode.class).setup().get();
        grid = (GridView) screen.findViewById(R.id.gridView1);
    }

    private void tap(int position) {
        // Clicking a freshly built cell runs the grid's item listener as a real tap would; the
        // position also serves as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void showsEveryLevelWithItsStateAndTime() {
        // The grid has one cell per level.
        assertEquals(Constants.CATS_COUNT, grid.getAdapter().getCount());
        // Levels 0 and 1 are found and show open_lock, level 2 is the first unfound level and
        // shows current_level, and level 3 lies beyond it and shows lock.
        int[] pictures = {R.drawable.open_lock, R.drawable.open_lock, R.drawable.current_level, R.drawable.lock};
        for (int position = 0; position < pictures.length; position++) {
            ImageView picture = (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.imagepart);
            assertEquals(pictures[position], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
        TextView time = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.textpart2);
        assertTrue(time.getText().toString().endsWith("01:05"));
    }

    @Test
    public void openAndCurrentLevelsStartTheGameOnThem() {
        tap(1);
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayingFieldCode.class.getName(), game.getComponent().getClassName());
        // The level travels as the decimal string of the cell position.
        assertEquals("1", game.getStringExtra("what_level_selected"));
        tap(2);
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("what_level_selected"));
    }

    @Test
    public void lockedLevelOnlyShowsToast() {
        // Position 5 lies past the current level 2, so it is locked: no activity starts and only
        // the toast appears.
        tap(5);
        assertNull(shadowOf(screen).getNextStartedActivity());
        TextView message = (TextView) ((android.view.ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals(app.getString(R.string.level_locked), message.getText().toString());
    }
}
