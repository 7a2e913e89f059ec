/*
 * Checks the notes page through its note dialog. The add button opens the dialog tagged "Add
 * Notes" without a delete button, and saving refreshes the list. Tapping a note opens the same
 * dialog class tagged "Edit Note", filled in with that note and showing delete. The second test
 * checks that a blank title or description puts an error on that field and stores nothing.
 */
package selmevel.bahn.com.gnt;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.database.BibleDatabase;
import selmevel.bahn.com.gnt.fragments.NoteDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selmevel.bahn.com.gnt.Screens.idle;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.open;
import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.tapRow;
import static selmevel.bahn.com.gnt.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * The tag alone tells the add mode from the edit mode, since both use the same fragment class.
     */
    private static View dialog(MainBibleActivity main, String tag) {
        return ((NoteDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void type(View dialog, String title, String description) {
        ((EditText) dialog.findViewById(R.id.edt_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edt_description)).setText(description);
    }

    /** Types a title and description, saves, and checks the refreshed list shows just that note. */
    private static void saveShows(View dialog, ListView list, String title, String description) {
        type(dialog, title, description);
        dialog.findViewById(R.id.btn_save).performClick();
        // Idling lets the work queued by the save run before the list rows are read.
        idle();
        // The list must hold exactly one row after each save, so an edit replaces the note rather
        // than adding a second one.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(title, text(row(list, 0), R.id.txt_note_title));
        assertEquals(description, text(row(list, 0), R.id.txt_description));
    }

    @Test
    public void notesAreAddedEditedAndDeletedThroughTheDialog() {
        MainBibleActivity main = launch();
        ListView list = open(main, R.id.txt_notes).getView().findViewById(R.id.list_notes);
        main.findViewById(R.id.action_add).performClick();
        // The dialog is shown through the fragment manager, so the looper is idled before the
        // dialog is looked up by its tag.
        idle();
        assertFalse(dialog(main, "Add Notes").findViewById(R.id.btn_delete).isShown());
        saveShows(dialog(main, "Add Notes"), list, "Grace", "Read John 1");

        tapRow(list, 0);
        View edit = dialog(main, "Edit Note");
        // The edit dialog comes pre-filled with the tapped note's title.
        assertEquals("Grace", text(edit, R.id.edt_title));
        saveShows(edit, list, "Peace", "Read John 2");

        tapRow(list, 0);
        View delete = dialog(main, "Edit Note").findViewById(R.id.btn_delete);
        assertTrue(delete.isShown());
        delete.performClick();
        idle();
        // Deleting from the dialog empties the list.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void anEmptyTitleOrDescriptionGetsItsErrorAndSavesNothing() {
        MainBibleActivity main = launch();
        open(main, R.id.txt_notes);
        main.findViewById(R.id.action_add).performClick();
        idle();
        View add = dialog(main, "Add Notes");
        // A title of only spaces is rejected like an empty one, so whitespace is trimmed before
        // the check.
        type(add, "  ", "Read John 1");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter title", ((EditText) add.findViewById(R.id.edt_title)).getError());
        // The title is now valid, so the check reaches the blank description.
        type(add, "Grace", " ");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter description", ((EditText) add.findViewById(R.id.edt_description)).getError());

        // Neither rejected save may have written a note to the database.
        BibleDatabase database = new BibleDatabase(main);
        database.open();
        assertTrue(database.getNotes().isEmpty());
    }
}
