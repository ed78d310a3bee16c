/*
 * Robolectric tests for RequestReview's rating dialog, driven as a player would drive it. show()
 * opens the dialog from the request_review_dialog layout and runs the main looper. press() clicks
 * a view found by its resource name and runs the looper again. The asserts then read the dialog,
 * the static getDialogState and the intents the activity started. The state observed is 0 while
 * shown, 2 after Review and 1 after Close. Showing the dialog again puts it back to 0.
 */
package com.example.requestreviewdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RequestReviewTest
{
    /**
     * The ids that showsTheDialog and textSizesUndoTheFontScale check one by one.
     * textSizesUndoTheFontScale casts each to TextView, so every name listed must be a TextView or
     * a subclass such as Button.
     */
    private static final String[] VIEWS = {"textHeader", "textHeaderFace", "textView1", "textStar", "textView2",
            "buttonComplaint", "buttonReview", "buttonClose"};

    private Activity m_Activity;

    @Before
    public void setUp()
    {
        m_Activity = Robolectric.setupActivity(Activity.class);
    }

    private Dialog show()
    {
        RequestReview.showRequestReview(m_Activity, "request_review_dialog", "Feedback", "support@example.com",
                "market://details?id=jp.lanbetor.gekioko");
        // Runs whatever the call queued on the main looper, so the dialog fetched next is the one
        // just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void press(Dialog _dialog, String _button)
    {
        view(_dialog, _button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(Dialog _dialog, String _name)
    {
        return view(_dialog.getWindow().getDecorView(), _name);
    }

    private View view(View _root, String _name)
    {
        // Ids are looked up by name at run time, so the test needs no generated R class. The name
        // must match an id in the app's resources.
        return _root.findViewById(m_Activity.getResources().getIdentifier(_name, "id", m_Activity.getPackageName()));
    }

    @Test
    public void showsTheDialog()
    {
        Dialog _dialog = show();

        assertTrue(_dialog.isShowing());
        assertEquals(0, RequestReview.getDialogState());
        for (String _name : VIEWS)
        {
            // isShown is true only when the view and all its ancestors are visible and attached to
            // a window, so a view hidden by its parent also fails here.
            assertTrue(_name, view(_dialog, _name).isShown());
        }
    }

    @Test
    public void reviewButtonOpensTheReviewPage()
    {
        Dialog _dialog = show();
        press(_dialog, "buttonReview");

        assertFalse(_dialog.isShowing());
        assertEquals(2, RequestReview.getDialogState());
        Intent _intent = shadowOf(m_Activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, _intent.getAction());
        assertEquals("market://details?id=jp.lanbetor.gekioko", _intent.getDataString());
    }

    @Test
    public void closeButtonClosesAfterAnEarlierReview()
    {
        press(show(), "buttonReview");
        // Takes the review intent off the queue, so the assertNull below sees only what Close
        // started.
        shadowOf(m_Activity).getNextStartedActivity();

        Dialog _dialog = show();
        // The 2 left by the earlier review does not carry over: showing the dialog again resets
        // the state to 0.
        assertEquals(0, RequestReview.getDialogState());
        press(_dialog, "buttonClose");

        assertFalse(_dialog.isShowing());
        // Close leaves 1, which tells it apart from a review's 2, and it opens nothing.
        assertEquals(1, RequestReview.getDialogState());
        assertNull(shadowOf(m_Activity).getNextStartedActivity());
    }

    @Test
    public void complaintButtonOpensMailAndKeepsTheDialog()
    {
        Dialog _dialog = show();
        press(_dialog, "buttonComplaint");

        // Unlike Review and Close, Complaint leaves the dialog open and the state at 0.
        assertTrue(_dialog.isShowing());
        assertEquals(0, RequestReview.getDialogState());
        // The mail intent is not started directly: it arrives wrapped in EXTRA_INTENT of the
        // started intent, the chooser shape that sendFeedBackOpensAMailChooser checks in full.
        Intent _mail = shadowOf(m_Activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, _mail.getAction());
        assertEquals("mailto:support@example.com", _mail.getDataString());
        assertEquals("Feedback", _mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void textSizesUndoTheFontScale()
    {
        Settings.System.putFloat(m_Activity.getContentResolver(), Settings.System.FONT_SCALE, 2f);
        int _layout = m_Activity.getResources().getIdentifier("request_review_dialog", "layout", m_Activity.getPackageName());
        View _plain = LayoutInflater.from(m_Activity).inflate(_layout, null);
        // Both views are inflated after the scale is set to 2. A size of 40px from the plain
        // inflate must therefore come out as 20px in the dialog, within 0.01px.
        Dialog _dialog = show();

        for (String _name : VIEWS)
        {
            float _given = ((TextView) view(_plain, _name)).getTextSize();
            assertEquals(_name, _given / 2, ((TextView) view(_dialog, _name)).getTextSize(), 0.01f);
        }
    }

    @Test
    public void sendFeedBackOpensAMailChooser()
    {
        // Takes the subject, the address and the body, and wraps an ACTION_SENDTO mailto intent in
        // an ACTION_CHOOSER.
        RequestReview.SendFeedBack(m_Activity, "Feedback", "support@example.com", "body");

        Intent _chooser = shadowOf(m_Activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, _chooser.getAction());
        Intent _mail = _chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, _mail.getAction());
        assertEquals("mailto:support@example.com", _mail.getDataString());
        assertEquals("Feedback", _mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body", _mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
