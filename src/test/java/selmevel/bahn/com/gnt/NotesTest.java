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
import static org.junit.Assert.assertTrue;
import static selmevel.bahn.com.gnt.Screens.idle;
import static selmevel.bahn.com.gnt.Screens.launch;
import static selmevel.bahn.com.gnt.Screens.open;
import static selmevel.bahn.com.gnt.Screens.row;
import static selmevel.bahn.com.gnt.Screens.tapRow;
import static selmevel.bahn.com.gnt.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private static View dialog(MainBibleActivity main, String tag) {
        return ((NoteDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void type(View dialog, String title, String description) {
        ((EditText) dialog.findViewById(R.id.edt_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edt_description)).setText(description);
    }

    @Test
    public void notesAreAddedEditedAndDeletedThroughTheDialog() {
        MainBibleActivity main = launch();
        ListView list = open(main, R.id.txt_notes).getView().findViewById(R.id.list_notes);
        main.findViewById(R.id.action_add).performClick();
        idle();
        View add = dialog(main, "Add Notes");
        type(add, "Grace", "Read John 1");
        add.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Grace", text(row(list, 0), R.id.txt_note_title));
        assertEquals("Read John 1", text(row(list, 0), R.id.txt_description));

        tapRow(list, 0);
        View edit = dialog(main, "Edit Note");
        assertEquals("Grace", text(edit, R.id.edt_title));
        type(edit, "Peace", "Read John 2");
        edit.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Peace", text(row(list, 0), R.id.txt_note_title));
        assertEquals("Read John 2", text(row(list, 0), R.id.txt_description));

        tapRow(list, 0);
        dialog(main, "Edit Note").findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void anEmptyTitleOrDescriptionGetsItsErrorAndSavesNothing() {
        MainBibleActivity main = launch();
        open(main, R.id.txt_notes);
        main.findViewById(R.id.action_add).performClick();
        idle();
        View add = dialog(main, "Add Notes");
        type(add, "  ", "Read John 1");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter title", ((EditText) add.findViewById(R.id.edt_title)).getError());
        type(add, "Grace", " ");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter description", ((EditText) add.findViewById(R.id.edt_description)).getError());

        BibleDatabase database = new BibleDatabase(main);
        database.open();
        assertTrue(database.getNotes().isEmpty());
    }
}
