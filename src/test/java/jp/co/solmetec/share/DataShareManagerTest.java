/*
 * Tests DataShareManager.share, which builds an ACTION_SEND intent whose MIME type and extras
 * depend on a share-type constant. Each test reads the intent the activity started after each
 * call. started() takes intents off the shadow's queue one at a time, so each assert sees only the
 * call just before it, and null once nothing more was started.
 */
package jp.co.solmetec.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataShareManagerTest
{
    private Activity m_Activity;

    @Before
    public void setUp()
    {
        m_Activity = Robolectric.setupActivity(Activity.class);
    }

    private Intent started()
    {
        return shadowOf(m_Activity).getNextStartedActivity();
    }

    @Test
    public void sharesText()
    {
        DataShareManager.share(m_Activity, DataShareManager.PlainText, "message", null);
        Intent _intent = started();
        assertEquals(Intent.ACTION_SEND, _intent.getAction());
        assertEquals("text/*", _intent.getType());
        assertEquals("message", _intent.getStringExtra(Intent.EXTRA_TEXT));

        DataShareManager.share(m_Activity, DataShareManager.PlainText, "", null);
        // An empty message adds no EXTRA_TEXT at all, rather than an empty one.
        assertFalse(started().hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesPictureAndMovieAsStreams()
    {
        DataShareManager.share(m_Activity, DataShareManager.Picture, "look", "/sdcard/shot.png");
        Intent _intent = started();
        assertEquals("image/*", _intent.getType());
        // The path becomes a file Uri in EXTRA_STREAM, and the message still goes in EXTRA_TEXT.
        assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), _intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("look", _intent.getStringExtra(Intent.EXTRA_TEXT));

        DataShareManager.share(m_Activity, DataShareManager.Movie, null, "/sdcard/play.mp4");
        _intent = started();
        assertEquals("video/*", _intent.getType());
        assertEquals(Uri.fromFile(new File("/sdcard/play.mp4")), _intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void unknownTypeOrMissingPathStartsNothing()
    {
        DataShareManager.share(m_Activity, 4, "message", "/sdcard/shot.png");
        DataShareManager.share(m_Activity, DataShareManager.Picture, "message", null);
        // Type 4 is refused as unknown, and a picture without a path has nothing to stream, so
        // neither call starts an intent.
        assertNull(started());
    }
}
