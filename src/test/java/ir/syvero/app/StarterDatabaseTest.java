/*
 * Checks that launching copies the bundled database into the files directory, opens it with
 * logged_in at 0 and starts check_server, and that restarting the starter keeps the existing copy.
 */
package ir.syvero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

import java.io.File;

public class StarterDatabaseTest extends AppHost {
    /** The first run copies the bundled database, opens it and starts check_server; a second start keeps the copy. */
    @Test
    public void firstRunCopiesAndOpensTheDatabase() throws Exception {
        File copy = new File(app.getFilesDir(), "26357");
        assertFalse(copy.exists());
        launch();
        assertTrue(copy.exists());
        assertEquals("0", starter._database.ExecQuerySingleResult("select `logged_in` from `member`"));
        assertNotNull(services.get(check_server.class));
        starter._database.ExecQuerySingleResult2("update `member` set `logged_in`=?", new String[]{"1"});
        restartStarter();
        // Reading the file directly, apart from starter._database, shows that the 1 written before
        // the restart is still there, so the copy was not replaced.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, android.database.DatabaseUtils.longForQuery(db, "select logged_in from member", null));
        db.close();
    }
}
