/*
 * Downloads one database file per pending language and merges its jokes into the app's main joke
 * database. downloadJokeDatabases creates a download mission for each pending language code and
 * counts successful downloads on the main thread. Once all have succeeded, a merge runs on a
 * computation thread: it attaches each file, copies its rows using the JokeSql templates, detaches
 * it, deletes the file and marks the languages as downloaded. Callers learn the outcome through
 * the returned AsyncSubject, while syncSupportedLanguages resets the downloaded flag for the
 * enabled languages.
 */
package sk.jalvovan.jokes.db.jokes;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.AsyncSubject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.settings.JokeSettings;
import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;

public final class JokeDbUpdater {
    private final Application application;
    /**
     * The sibling databases folder of filesDir, ending in a slash; for example, a parent of /p
     * gives /p/databases/. Missions save files here, and copyJokesInto attaches them from the same
     * path.
     */
    private final String databasesDir;
    private final String baseUrl;
    private final JokeSettings appSettings;
    private final JokeDb jokeDb;
    private final JokeRepository jokeRepository;

    public JokeDbUpdater(Application application, JokeSettings appSettings, JokeDb jokeDb, JokeRepository jokeRepository) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(jokeDb, "jokeDb");
        Intrinsics.checkNotNullParameter(jokeRepository, "jokeRepository");
        this.application = application;
        this.appSettings = appSettings;
        this.jokeDb = jokeDb;
        this.jokeRepository = jokeRepository;
        File filesDir = application.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "application.filesDir");
        databasesDir = filesDir.getParent() + "/databases/";
        baseUrl = application.getString(R.string.joke_db_base_url);
    }

    public final JokeSettings getAppSettings() {
        return appSettings;
    }

    /**
     * Starts a language refresh whose result and errors are ignored, then, without waiting for it,
     * flags each enabled language id as not downloaded. The ids become decimal strings, so [1, 4]
     * becomes ["1", "4"].
     */
    public final void syncSupportedLanguages() {
        jokeRepository.refreshLanguages()
                .subscribe(NoOpUnitConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
        List<Integer> supportedLanguages = appSettings.getEnabledLanguageIds();
        Intrinsics.checkNotNullExpressionValue(supportedLanguages, "appSettings.enabledLanguageIds");
        ArrayList<String> languageIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedLanguages, 10));
        for (Integer languageId : supportedLanguages) {
            languageIds.add(String.valueOf(languageId.intValue()));
        }
        appSettings.setLanguagesDownloaded(languageIds, false);
    }

    /**
     * Deletes <databasesDir><code>.db once its rows have been copied; the result of delete is
     * ignored, so a missing file raises no error.
     */
    private final void deleteDatabaseFile(String validLangCode) {
        new File(databasesDir + validLangCode + ".db").delete();
    }

    // Attaches the downloaded database, copies its jokes into the main one and detaches it again.
    private final void copyJokesInto(String language) {
        SupportSQLiteOpenHelper openHelper = jokeDb.getOpenHelper();
        Intrinsics.checkNotNullExpressionValue(openHelper, "jokeDb.openHelper");
        SupportSQLiteDatabase readableDatabase = openHelper.getReadableDatabase();
        Intrinsics.checkNotNullExpressionValue(readableDatabase, "jokeDb.openHelper.readableDatabase");
        File filesDir = application.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "application.filesDir");
        // Fills the attach template with the file path and the code as the schema alias; for code
        // de this gives ATTACH DATABASE '<parent>/databases/de.db' AS de; and the path matches
        // databasesDir. The code is inserted verbatim, so it must be a valid SQL identifier.
        String format = String.format(JokeSql.companion.getAttachSql(), Arrays.copyOf(new Object[]{filesDir.getParentFile() + "/databases/" + language + ".db", language}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        readableDatabase.execSQL(format);
        String format2 = String.format(JokeSql.companion.getCopySql(), Arrays.copyOf(new Object[]{language}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        readableDatabase.execSQL(format2);
        String format3 = String.format(JokeSql.companion.getDetachSql(), Arrays.copyOf(new Object[]{language}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
        // Detaching frees the alias; SQLite rejects an ATTACH under an alias that is still in use,
        // so a later run for the same code needs this.
        readableDatabase.execSQL(format3);
    }

    /**
     * The subject emits one Unit and completes once every pending file has been downloaded and
     * merged. It errors with JokeWriteException when a download fails and with JokeLookupException
     * when the merge fails; with no pending codes it completes at once.
     */
    public final AsyncSubject<Unit> downloadJokeDatabases() {
        final AsyncSubject<Unit> subject = AsyncSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "AsyncSubject.create<Unit>()");
        // Success counter shared by every download callback; the callbacks observe on the main
        // thread, so increments happen on one thread.
        final Ref.IntRef finishedCount = new Ref.IntRef();
        finishedCount.element = 0;
        List<String> notDownloadedJokes = appSettings.getPendingLanguageCodes();
        Intrinsics.checkNotNullExpressionValue(notDownloadedJokes, "appSettings.pendingLanguageCodes");
        final List<Mission> missions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(notDownloadedJokes, 10));
        for (final String languageCode : notDownloadedJokes) {
            Intrinsics.checkNotNullExpressionValue(languageCode, "it");
            // Downloads baseUrl + code + .db into databasesDir as <code>.db, tagged with the code.
            missions.add(new Mission(baseUrl + languageCode + ".db", languageCode + ".db", databasesDir, null, languageCode));
        }
        // With nothing pending, the subject is completed synchronously, so subscribers still
        // receive exactly one Unit.
        if (missions.isEmpty()) {
            subject.onNext(Unit.INSTANCE);
            subject.onComplete();
        } else {
            for (Mission mission : missions) {
                RxDownload.INSTANCE.create(mission, false).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Status>() {
                        @Override
                        public final void accept(final Status status) {
                            try {
                                if (status instanceof Succeed) {
                                    // Only Succeed statuses are counted. With three missions, the
                                    // third Succeed raises the count to 3, which equals the size
                                    // and starts the merge.
                                    finishedCount.element++;
                                    // Once every download has succeeded, merge them all into the main database.
                                    if (missions.size() == finishedCount.element) {
                                        Observable.fromCallable(new Callable<Unit>() {
                                            public final void runMigration() {
                                                RxDownload.INSTANCE.stopAll().subscribe(NoOpObjectConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
                                                // Pending codes are re-read from settings rather
                                                // than taken from the mission list, so the merge
                                                // uses whatever is pending at this moment.
                                                List<String> downloadedCodes = getAppSettings().getPendingLanguageCodes();
                                                Intrinsics.checkNotNullExpressionValue(downloadedCodes, "appSettings.pendingLanguageCodes");
                                                for (String code : downloadedCodes) {
                                                    Intrinsics.checkNotNullExpressionValue(code, "it");
                                                    JokeDbUpdater.this.copyJokesInto(code);
                                                    JokeDbUpdater.this.deleteDatabaseFile(code);
                                                }
                                                // Flags the pending codes as downloaded only after
                                                // every copy and delete has finished; an exception
                                                // in the loop skips this step and reaches the error
                                                // consumer.
                                                getAppSettings().setLanguagesDownloaded(getAppSettings().getPendingLanguageCodes(), true);
                                            }

                                            @Override
                                            public Unit call() {
                                                runMigration();
                                                return Unit.INSTANCE;
                                            }
                                        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Unit>() {
                                                @Override
                                                public final void accept(Unit unit) {
                                                    subject.onNext(Unit.INSTANCE);
                                                    subject.onComplete();
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public final void accept(Throwable error) {
                                                    // Any merge failure becomes JokeLookupException, and
                                                    // the original cause is dropped.
                                                    subject.onError(new JokeLookupException());
                                                    subject.onComplete();
                                                }
                                            });
                                    }
                                }
                                // A failed download stops every mission and throws. RxJava catches
                                // an exception thrown by this consumer, disposes the stream and
                                // passes it to the error consumer below.
                                if (status instanceof Failed) {
                                    RxDownload.INSTANCE.stopAll().subscribe(NoOpObjectConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
                                    throw new JokeWriteException();
                                }
                            } catch (Throwable error) {
                                // Lets any Throwable, including an Error, leave accept unchanged.
                                throw sneakyThrow(error);
                            }
                        }

                        // Rethrows any throwable without declaring it.
                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable error) {
                            // Every stream error, including the failure thrown above, is reported
                            // as JokeWriteException.
                            subject.onError(new JokeWriteException());
                            subject.onComplete();
                        }
                    });
                // Sits inside the loop, so it runs once per mission, after each one is created.
                RxDownload.INSTANCE.startAll().subscribe(NoOpObjectConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
            }
        }
        return subject;
    }
}
