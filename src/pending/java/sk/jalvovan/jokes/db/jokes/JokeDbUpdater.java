package sk.jalvovan.jokes.db.jokes;

import android.app.Application;

import g.m.c.p;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import sk.jalvovan.jokes.settings.JokeSettings;
import zlc.season.rxdownload3.core.q;
import zlc.season.rxdownload3.core.r;

public final class JokeDbUpdater {
    private final Application application;
    private final String databasesDir;
    private final String baseUrl;
    private final JokeSettings appSettings;
    private final JokeDb jokeDb;
    private final JokeRepository jokeDaoHelper;

    public JokeDbUpdater(Application application, JokeSettings appSettings, JokeDb jokeDb, JokeRepository jokeDaoHelper) {
        g.m.c.h_2.e(application, "application");
        g.m.c.h_2.e(appSettings, "appSettings");
        g.m.c.h_2.e(jokeDb, "jokeDb");
        g.m.c.h_2.e(jokeDaoHelper, "jokeDaoHelper");
        this.application = application;
        this.appSettings = appSettings;
        this.jokeDb = jokeDb;
        this.jokeDaoHelper = jokeDaoHelper;
        File filesDir = application.getFilesDir();
        g.m.c.h_2.d(filesDir, "application.filesDir");
        databasesDir = filesDir.getParent() + "/databases/";
        baseUrl = "http://jokes-host.example/static/jokes/db/";
    }

    public final JokeSettings getAppSettings() {
        return appSettings;
    }

    public final void syncSupportedLanguages() {
        jokeDaoHelper.refreshLanguages()
                .subscribe(NoOpUnitConsumer.INSTANCE, NoOpFailureConsumer.INSTANCE);
        JokeSettings settings = appSettings;
        List<Integer> supportedLanguages = settings.getSupportedLanguages();
        g.m.c.h_2.d(supportedLanguages, "appSettings.supportedLanguages");
        ArrayList<String> languageIds = new ArrayList<>(g.j.g_2.g(supportedLanguages, 10));
        for (Integer languageId : supportedLanguages) {
            languageIds.add(String.valueOf(languageId.intValue()));
        }
        settings.setLanguagesDownloaded(languageIds, false);
    }

    private final void deleteDatabaseFile(String validLangCode) {
        new File(databasesDir + validLangCode + ".db").delete();
    }

    // Attaches the downloaded database, copies its jokes into the main one and detaches it again.
    private final void copyJokesInto(String language) {
        a.s.a.c_2 openHelper = jokeDb.i();
        g.m.c.h_2.d(openHelper, "jokeDb.openHelper");
        a.s.a.b_2 readableDatabase = openHelper.b();
        g.m.c.h_2.d(readableDatabase, "jokeDb.openHelper.readableDatabase");
        p stringCompanion = p.a;
        File filesDir = application.getFilesDir();
        g.m.c.h_2.d(filesDir, "application.filesDir");
        String format = String.format(JokeSql.companion.getAttachSql(), Arrays.copyOf(new Object[]{filesDir.getParentFile() + "/databases/" + language + ".db", language}, 2));
        g.m.c.h_2.d(format, "java.lang.String.format(format, *args)");
        readableDatabase.execSQL(format);
        p stringCompanion2 = p.a;
        String format2 = String.format(JokeSql.companion.getCopySql(), Arrays.copyOf(new Object[]{language}, 1));
        g.m.c.h_2.d(format2, "java.lang.String.format(format, *args)");
        readableDatabase.execSQL(format2);
        p stringCompanion3 = p.a;
        String format3 = String.format(JokeSql.companion.getDetachSql(), Arrays.copyOf(new Object[]{language}, 1));
        g.m.c.h_2.d(format3, "java.lang.String.format(format, *args)");
        readableDatabase.execSQL(format3);
    }

    public final e.c.n0.a_2<g.i_2> downloadJokeDatabases() {
        final e.c.n0.a_2<g.i_2> subject = ((e.c.n0.a_2) null).g();
        g.m.c.h_2.d(subject, "AsyncSubject.create<Unit>()");
        final g.m.c.k_2 finishedCount = new g.m.c.k_2();
        finishedCount.b = 0;
        List<String> notDownloadedJokes = appSettings.getNotDownloadedJokes();
        g.m.c.h_2.d(notDownloadedJokes, "appSettings.notDownloadedJokes");
        final List<zlc.season.rxdownload3.core.g_2> missions = new ArrayList<>(g.j.g_2.g(notDownloadedJokes, 10));
        for (final String languageCode : notDownloadedJokes) {
            g.m.c.h_2.d(languageCode, "it");
            missions.add(new zlc.season.rxdownload3.core.g_2(baseUrl + languageCode + ".db", languageCode + ".db", databasesDir, null, languageCode));
        }
        if (missions.isEmpty()) {
            subject.c(g.i_2.a);
            subject.onComplete();
        } else {
            for (zlc.season.rxdownload3.core.g_2 mission : missions) {
                n.a.a.b_2.a_2.a(n.a.a.a_2.b, mission, false, 2, null).A(((e.c.d0.c.a_2) null).a())
                    .J(new e.c.g0.f_2<q>() {
                        @Override
                        public final void accept(final q status) {
                            try {
                                if (status instanceof r) {
                                    finishedCount.b++;
                                    // Once every download has succeeded, merge them all into the main database.
                                    if (missions.size() == finishedCount.b) {
                                        ((e.c.p) null).fromCallable(new Callable<g.i_2>() {
                                            public final void runMigration() {
                                                n.a.a.a_2.b.b().l(SilentAnyConsumer.INSTANCE, SilentThrowableConsumer.INSTANCE);
                                                List<String> downloadedCodes = getAppSettings().getNotDownloadedJokes();
                                                g.m.c.h_2.d(downloadedCodes, "appSettings.notDownloadedJokes");
                                                for (String code : downloadedCodes) {
                                                    JokeDbUpdater jokeDbUpdater = JokeDbUpdater.this;
                                                    g.m.c.h_2.d(code, "it");
                                                    jokeDbUpdater.copyJokesInto(code);
                                                    JokeDbUpdater.this.deleteDatabaseFile(code);
                                                }
                                                getAppSettings().setLanguagesDownloaded(getAppSettings().getNotDownloadedJokes(), true);
                                            }

                                            @Override
                                            public g.i_2 call() {
                                                runMigration();
                                                return g.i_2.a;
                                            }
                                        }).subscribeOn(((e.c.m0.a_2) null).a()).observeOn(((e.c.d0.c.a_2) null).a())
                                            .subscribe(new e.c.g0.f_2<g.i_2>() {
                                                @Override
                                                public final void accept(g.i_2 unit) {
                                                    subject.c(g.i_2.a);
                                                    subject.onComplete();
                                                }
                                            }, new e.c.g0.f_2<Throwable>() {
                                                @Override
                                                public final void accept(Throwable error) {
                                                    subject.a(new JokeLookupException());
                                                    subject.onComplete();
                                                }
                                            });
                                    }
                                }
                                if (status instanceof zlc.season.rxdownload3.core.e_2) {
                                    n.a.a.a_2.b.b().l(SilentObjectConsumer.INSTANCE, SilentErrorConsumer.INSTANCE);
                                    throw new JokeWriteException();
                                }
                            } catch (Throwable error) {
                                throw sneakyThrow(error);
                            }
                        }

                        // Rethrows any throwable without declaring it.
                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    }, new e.c.g0.f_2<Throwable>() {
                        @Override
                        public final void accept(Throwable error) {
                            subject.a(new JokeWriteException());
                            subject.onComplete();
                        }
                    });
                n.a.a.a_2.b.c().l(NoOpObjectConsumer.INSTANCE, NoOpErrorConsumer.INSTANCE);
            }
        }
        return subject;
    }
}
