// Stands in for the app's backend: what a study session and a challenge fetch (the words of a book come from
// BookEndpoints). The affix split of the senses a session studies, the word audio the res host serves (one by one and packed per book), and the
// challenge rank list built from the challenge results the users uploaded (UploadEndpoints' save_pk_data).
// Senses and words come from the base word library asset (src/main/assets/towords_base.realm).
package com.brabevel.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class StudyEndpoints {

    private StudyEndpoints() {
    }

    static final String LIBRARY = "src/main/assets/towords_base.realm";
    static final String RES = "http://res.vocab.example";

    /** Affix splits of words of the base library, their parts in DictEndpoints' table: word, split, associate. */
    private static final String[][] AFFIXES = {
            {"quickly", "quick-ly", "快的+副词后缀"},
            {"beautiful", "beauti-ful", "美+充满的"},
            {"environment", "environ-ment", "环绕+名词后缀"},
            {"frequently", "frequent-ly", "频繁的+副词后缀"},
            {"describe", "de-scribe", "向下+写"},
            {"considerable", "consider-able", "考虑+能…的"},
            {"gradually", "gradual-ly", "逐渐的+副词后缀"},
            {"knowledge", "know-ledge", "知道+名词后缀"},
    };

    static void register(Routes routes) {
        JSONObject library = library();

        // the affix split of the senses asked for that have one (SStudyProgressDataManager.queryWordAffixFromServer)
        routes.user("/word_affix/get_word_affix_for_study_v2.do", (req, user) -> {
            Map<Integer, String> words = senseWords(library);
            JSONArray result = new JSONArray();
            for (String id : req.get("sense_id_list", "").split(",")) {
                String word = words.get(toInt(id.trim()));
                String[] affix = word == null ? null : affixOf(word);
                if (affix != null) {
                    JSONObject detail = new JSONObject(true);
                    detail.put("senseId", toInt(id.trim()));
                    detail.put("affixWord", affix[1]);
                    detail.put("associate", affix[2]);
                    detail.put("affixInfo", DictEndpoints.partsOf(affix[1]));
                    result.add(detail);
                }
            }
            return Reply.ok(result);
        });

        // today's challenge board of one study type: each user's best result, ranked (SUserPkManager.getRankData)
        routes.user("/charts/get_user_pk_charts.do", (req, user) -> {
            String studyType = req.get("study_type", "READ");
            Map<String, JSONObject> best = new LinkedHashMap<>();
            for (User u : routes.backend().users()) {
                for (JSONObject pk : u.pkRecords) {
                    if (Backend.today().equals(pk.getString("date")) && studyType.equalsIgnoreCase(pk.getString("studyType"))) {
                        JSONObject kept = best.get(u.userId());
                        if (kept == null || better(pk, kept)) {
                            JSONObject chart = new JSONObject(true);
                            chart.put("userId", u.userId());
                            chart.put("userName", u.userName);
                            chart.put("portrait", u.portrait);
                            chart.put("costTime", pk.getIntValue("costTime"));
                            chart.put("errorNum", pk.getIntValue("errorNum"));
                            chart.put("rightNum", pk.getIntValue("rightNum"));
                            chart.put("finishTime", pk.getString("finishTime"));
                            best.put(u.userId(), chart);
                        }
                    }
                }
            }
            List<JSONObject> board = new ArrayList<>(best.values());
            board.sort((a, b) -> better(a, b) ? -1 : better(b, a) ? 1 : 0);
            for (int i = 0; i < board.size(); i++) {
                board.get(i).put("rankNum", i + 1);
            }
            return Reply.ok(new JSONArray(new ArrayList<>(board)));
        });

        // word, definition, question and example audio of each sense, as SAudioFileManager names them
        byte[] audio = tone();
        Map<Integer, String> words = senseWords(library);
        for (Map.Entry<Integer, String> sense : words.entrySet()) {
            for (String voice : new String[]{"us", "uk"}) {
                List<String> paths = new ArrayList<>();
                paths.add("/ns/" + voice + "/" + sense.getValue().replace(' ', '_') + ".mp3");
                paths.add("/ns/def/" + voice + "/" + sense.getKey() + ".mp3");
                paths.add("/ns/question/" + voice + "/" + sense.getKey() + ".mp3");
                for (int ex = 0; ex <= 3; ex++) {
                    paths.add("/ns/ex/" + voice + "/" + sense.getKey() + "_" + ex + ".mp3");
                }
                for (String path : paths) {
                    routes.file(path, req -> new MockResponse().setHeader("Content-Type", "audio/wav")
                            .setBody(new Buffer().write(audio)));
                }
            }
        }

        // the word audio packs SAudioZipDownloadManager fetches: <bookId>_<voice>.zip holds the words of the book,
        // base_<voice>.zip every word of the library, each entry named as SAudioFileManager looks the word up
        for (String voice : new String[]{"us", "uk"}) {
            routes.file("/ns/p/base_" + voice + ".zip", req -> zipOf(new ArrayList<>(words.values()), audio));
            for (Object o : Books.table("BookInfo")) {
                int bookId = ((JSONObject) o).getIntValue("id");
                List<String> bookWords = new ArrayList<>();
                for (int senseId : Books.senseIds(bookId)) {
                    bookWords.add(words.get(senseId));
                }
                routes.file("/ns/p/" + bookId + "_" + voice + ".zip", req -> zipOf(bookWords, audio));
            }
        }
    }

    /** The size of a book's word audio pack in MB, rounded up to the hundredth, as the book list gives it. */
    static String packSize(int bookId) {
        Map<Integer, String> words = new HashMap<>();
        for (Object o : Books.table("Sense")) {
            words.put(((JSONObject) o).getIntValue("id"), ((JSONObject) o).getString("word"));
        }
        List<String> bookWords = new ArrayList<>();
        for (int senseId : Books.senseIds(bookId)) {
            bookWords.add(words.get(senseId));
        }
        long bytes = zipOf(bookWords, tone()).getBody().size();
        return String.format(java.util.Locale.US, "%.2f", Math.ceil(bytes * 100.0 / (1024 * 1024)) / 100);
    }

    private static MockResponse zipOf(List<String> words, byte[] audio) {
        Buffer body = new Buffer();
        try (ZipOutputStream zip = new ZipOutputStream(body.outputStream())) {
            for (String word : new java.util.LinkedHashSet<>(words)) {
                zip.putNextEntry(new ZipEntry(word.trim().toLowerCase().replace(' ', '_') + ".mp3"));
                zip.write(audio);
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "application/zip").setBody(body);
    }

    /** Better: more right answers, then less time. */
    private static boolean better(JSONObject a, JSONObject b) {
        if (a.getIntValue("rightNum") != b.getIntValue("rightNum")) {
            return a.getIntValue("rightNum") > b.getIntValue("rightNum");
        }
        return a.getIntValue("costTime") < b.getIntValue("costTime");
    }

    private static String[] affixOf(String word) {
        for (String[] a : AFFIXES) {
            if (a[0].equals(word)) {
                return a;
            }
        }
        return null;
    }

    static JSONObject library() {
        try {
            String text = new String(Files.readAllBytes(new File(LIBRARY).toPath()), StandardCharsets.UTF_8);
            return JSON.parseObject(text).getJSONObject("objects");
        } catch (Exception e) {
            throw new IllegalStateException("base word library " + LIBRARY, e);
        }
    }

    static Map<Integer, String> senseWords(JSONObject library) {
        Map<Integer, String> words = new HashMap<>();
        for (Object o : library.getJSONArray("Sense")) {
            JSONObject sense = (JSONObject) o;
            words.put(sense.getIntValue("id"), sense.getString("word"));
        }
        return words;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A tenth of a second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    static byte[] tone() {
        int samples = 800;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 8000);
        writeInt(out, 8000);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
