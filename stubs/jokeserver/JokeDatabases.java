// Stand-in for the joke server that cannot be had: the per-language joke databases <code>.db it serves,
// built from jokes.txt into a temporary directory (SQLite table JOKE, texts AES-encrypted with the key
// StringTable.get(3) and Base64-encoded).
package jokeserver;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import resources.strings.table.StringTable;

final class JokeDatabases {

    private static final String CREATE = "CREATE TABLE JOKE (ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "OLDID TEXT NOT NULL, SHAREID TEXT NOT NULL, LANGUAGE INTEGER NOT NULL, CATEGORY INTEGER NOT NULL, "
            + "TEXT TEXT NOT NULL, RANDOMPOSITION INTEGER NOT NULL, CATEGORYPOSITION INTEGER NOT NULL)";

    private final File dir;
    /** The file served for each language code; a code without one answers 404. */
    private final Map<String, File> served = new HashMap<>();

    JokeDatabases(List<JokeStore.Seed> seed) throws IOException, GeneralSecurityException {
        dir = Files.createTempDirectory("jokeserver").toFile();
        dir.deleteOnExit();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(StringTable.get(3).getBytes(StandardCharsets.US_ASCII), "AES"));
        for (int i = 0; i < JokeStore.CODES.length; i++) {
            SQLiteDatabase db = open(file(JokeStore.CODES[i] + ".db"));
            db.execSQL(CREATE);
            SQLiteStatement insert = db.compileStatement("INSERT INTO JOKE (OLDID, SHAREID, LANGUAGE, CATEGORY, TEXT, "
                    + "RANDOMPOSITION, CATEGORYPOSITION) VALUES (?, ?, ?, ?, ?, 0, 0)");
            for (JokeStore.Seed s : seed) {
                if (s.language == i + 1 && isLocalCategory(s.category)) {
                    insert.bindString(1, String.valueOf(s.line));
                    insert.bindString(2, String.valueOf(1000 + s.line));
                    insert.bindLong(3, s.language);
                    insert.bindLong(4, s.category);
                    insert.bindString(5, Base64.encodeToString(
                            cipher.doFinal(s.text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
                    insert.executeInsert();
                }
            }
            db.close();
        }
        reset();
    }

    /** The app's local categories: 0-8 and 10-24. */
    static boolean isLocalCategory(int category) {
        return category >= 0 && category <= 24 && category != 9;
    }

    synchronized void reset() {
        served.clear();
        for (String code : JokeStore.CODES) {
            served.put(code, file(code + ".db"));
        }
    }

    synchronized File served(String code) {
        return served.get(code);
    }

    synchronized void setServed(String code, boolean serve) {
        if (serve) {
            served.put(code, file(code + ".db"));
        } else {
            served.remove(code);
        }
    }

    /** Serves a valid SQLite file that has no JOKE table in place of the code's database. */
    synchronized void serveWithoutJokeTable(String code) {
        File file = file(code + "-nojoke.db");
        SQLiteDatabase db = open(file);
        db.execSQL("CREATE TABLE NOTE (ID INTEGER PRIMARY KEY NOT NULL)");
        db.close();
        served.put(code, file);
    }

    private File file(String name) {
        File file = new File(dir, name);
        file.deleteOnExit();
        return file;
    }

    private static SQLiteDatabase open(File file) {
        file.delete();
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY
                | SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
