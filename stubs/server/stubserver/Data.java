// Base data of the server replacement, read from stubs/server/data.json.
package stubserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class Data {

    static final class App {
        String appCode;
        int verNum;
        String verCode;
        String remark;
    }

    static final class SuccessBase {
        int sat;
        int toefl;
    }

    App app;
    SuccessBase successBase;

    SatApi.Base sat;

    ToeflApi.Base toefl;

    IeltsApi.Base ielts;

    GrabApi.Base grab;

    static Data load() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            return StubServer.GSON.fromJson(reader, Data.class);
        }
    }
}
