/*
 * Opens the tone list from the start screen and checks its grid, its spacing decoration and how it
 * asks for permissions before opening the player. answerPermissions gives the system's answer. The
 * shadow package manager's rationale flag decides whether a denial leads to a new request or a
 * settings toast. Loops that drain nextStarted() clear the first request, so that the next read
 * only sees what an answer started.
 */
package com.ralvotec.fluteringtone;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RingtoneListTest extends AppTestBase {
    /**
     * The order matches the list's request, which the first test compares as an array.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, RECORD_AUDIO};
    /**
     * This is the action of the intent that a permission request starts, so a new request shows up
     * among the started activities.
     */
    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private RingtoneList openList() {
        launch().findViewById(R.id.play_main).performClick();
        return next(RingtoneList.class);
    }

    @Test
    public void listShowsThirteenFlutesInTwoColumnsAndAsksForThePermissions() {
        RingtoneList list = openList();
        RecyclerView grid = list.findViewById(R.id.recycleview);
        // Thirteen entries in two columns; labels count from 1, so position 12 reads Flute 13.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getItemDecorationAt(0) instanceof RingtoneList.GridSpacingItemDecoration);
        assertEquals("Flute 1", ((TextView) entry(list, 0).itemView.findViewById(R.id.num_txt)).getText().toString());
        assertEquals("Flute 13", ((TextView) entry(list, 12).itemView.findViewById(R.id.num_txt)).getText().toString());
        assertArrayEquals(PERMISSIONS, shadowOf(list).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void tappingAToneOpensThePlayerOnceThePermissionsAreGranted() {
        RingtoneList list = openList();
        entry(list, 12).itemView.findViewById(R.id.img).performClick();
        // A tap before the grant opens nothing. The grant then opens the tapped entry once, and
        // later taps open their entry directly.
        assertNull(nextScreenIntent());
        answerPermissions(list, true);
        assertEquals(12, nextScreenIntent().getIntExtra("position", -1));
        assertNull(nextScreenIntent());
        entry(list, 1).itemView.findViewById(R.id.img).performClick();
        assertEquals(1, nextScreenIntent().getIntExtra("position", -1));
    }

    @Test
    public void aDeniedPermissionKeepsThePlayerClosedUntilTheRequestAskedAgainIsGranted() {
        RingtoneList list = openList();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        entry(list, 3).itemView.findViewById(R.id.img).performClick();
        while (nextStarted() != null) ;
        // Denying only RECORD_AUDIO while its rationale is set asks again; granting all then opens
        // the entry tapped before.
        answerPermissions(list, true, true, false);
        assertEquals(REQUEST, nextStarted().getAction());
        assertNull(nextStarted());
        answerPermissions(list, true);
        assertEquals(3, nextScreenIntent().getIntExtra("position", -1));
    }

    @Test
    public void spacingDecorationSplitsTheSpacingWithAndWithoutEdges() {
        RingtoneList list = openList();
        RecyclerView grid = list.findViewById(R.id.recycleview);
        // Rects are left, top, right, bottom for spacing 50 in two columns. With edges, column 0
        // gets 50 left and 25 right, column 1 the mirror, and only the first row gets 50 on top.
        // Without edges the outer sides are 0, and rows after the first get 50 on top.
        Rect[] withEdge = {new Rect(50, 50, 25, 50), new Rect(25, 50, 50, 50), new Rect(50, 0, 25, 50)};
        Rect[] withoutEdge = {new Rect(0, 0, 25, 0), new Rect(25, 0, 0, 0), new Rect(0, 50, 25, 0)};
        for (int position = 0; position < 3; position++) {
            Rect edge = new Rect(), inner = new Rect();
            list.new GridSpacingItemDecoration(2, 50, true).getItemOffsets(edge, entry(list, position).itemView, grid, null);
            list.new GridSpacingItemDecoration(2, 50, false).getItemOffsets(inner, entry(list, position).itemView, grid, null);
            assertEquals(withEdge[position], edge);
            assertEquals(withoutEdge[position], inner);
        }
    }

    @Test
    public void hasPermissionsIsFalseWhileAnyIsMissing() {
        // A null context or a null permission list counts as granted; otherwise every permission
        // must be held.
        assertTrue(RingtoneList.hasPermissions(null, PERMISSIONS));
        assertTrue(RingtoneList.hasPermissions(app, (String[]) null));
        assertFalse(RingtoneList.hasPermissions(app, PERMISSIONS));
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        assertFalse(RingtoneList.hasPermissions(app, PERMISSIONS));
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        assertTrue(RingtoneList.hasPermissions(app, PERMISSIONS));
    }

    @Test
    public void denialAsksAgainWhileARationaleIsLeftElseSendsToSettings() {
        RingtoneList list = openList();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // While a rationale is left, a denial asks again without a toast; once none is left, it
        // starts nothing and shows a toast pointing to the settings.
        packages.setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        while (nextStarted() != null) ;
        answerPermissions(list, false);
        assertEquals(REQUEST, nextStarted().getAction());
        assertNull(ShadowToast.getLatestToast());
        packages.setShouldShowRequestPermissionRationale(RECORD_AUDIO, false);
        while (nextStarted() != null) ;
        answerPermissions(list, false);
        assertNull(nextStarted());
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }
}
