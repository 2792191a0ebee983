// Stand-in for the app's backend server (not the real one): the pages it serves: the paper page
// (/examination) with the JavaScript functions the app calls, the agreement pages, and the paper
// PDF (written with Apache PDFBox).
package stubs.server;

import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Resp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Pages {

    private Pages() {
    }

    /**
     * The paper page CombinationActivity loads. Its functions take the JSON the activity builds,
     * call the server (/api/paper/error, /api/paper/recommend, /api/paper/search) with the access
     * token, show the paper's questions and report callMethod.showInfo("hasdata" | "nodata").
     */
    static final String EXAMINATION_HTML = """
            <!DOCTYPE html>
            <html lang="zh-CN">
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <title>组卷</title>
            <style>
              body { font-family: sans-serif; margin: 12px; color: #333; }
              h1 { font-size: 18px; text-align: center; }
              .q { border-bottom: 1px solid #eee; padding: 8px 0; }
              .type { color: #00AFF0; margin-right: 4px; }
              .meta { color: #999; font-size: 12px; }
              .answer { color: #666; font-size: 13px; margin-top: 4px; }
              img { max-width: 100%; }
              #empty { text-align: center; color: #999; margin-top: 40px; }
            </style>
            </head>
            <body>
            <h1 id="title"></h1>
            <div id="questions"></div>
            <div id="empty" style="display:none"></div>
            <script>
            function report(state) {
              if (window.callMethod && window.callMethod.showInfo) { window.callMethod.showInfo(state); }
            }
            function esc(s) {
              return String(s == null ? '' : s).replace(/[&<>"']/g, function (c) {
                return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;'}[c];
              });
            }
            function render(paper) {
              document.getElementById('title').textContent = paper.title;
              var html = '';
              for (var i = 0; i < paper.questions.length; i++) {
                var q = paper.questions[i];
                html += '<div class="q"><div><span class="type">' + (i + 1) + '. [' + esc(q.questionType) + ']</span>'
                  + esc(q.questionTitle) + '</div>'
                  + (q.imagePath ? '<img src="' + esc(q.imagePath) + '">' : '')
                  + '<div class="meta">' + esc(q.gradeName) + ' ' + esc(q.subjectName) + '</div>'
                  + (q.answer ? '<div class="answer">答案: ' + esc(q.answer) + '</div>' : '')
                  + '</div>';
              }
              document.getElementById('questions').innerHTML = html;
              document.getElementById('empty').style.display = 'none';
            }
            function showEmpty(msg) {
              document.getElementById('questions').innerHTML = '';
              var e = document.getElementById('empty');
              e.textContent = msg || '暂无试题';
              e.style.display = 'block';
            }
            function callServer(path, data) {
              if (typeof data === 'string') { data = JSON.parse(data); }
              document.getElementById('title').textContent = data.title || '';
              var body = {};
              for (var k in data) { if (k !== 'accessToken') { body[k] = data[k]; } }
              var xhr = new XMLHttpRequest();
              xhr.open('POST', path, true);
              xhr.setRequestHeader('Content-Type', 'application/json');
              xhr.setRequestHeader('Authorization', 'Bearer ' + (data.accessToken || ''));
              xhr.onreadystatechange = function () {
                if (xhr.readyState !== 4) { return; }
                var resp = null;
                try { resp = JSON.parse(xhr.responseText); } catch (e) { }
                if (resp && resp.status === 200 && resp.data && resp.data.questions && resp.data.questions.length > 0) {
                  render(resp.data);
                  report('hasdata');
                } else {
                  showEmpty(resp && resp.msg);
                  report('nodata');
                }
              };
              xhr.send(JSON.stringify(body));
              return 'requested';
            }
            function errorQuestionServiceAndroid(data) { return callServer('/api/paper/error', data); }
            function requestServiceAndroid(data) { return callServer('/api/paper/recommend', data); }
            function searchServiceAndroid(data) { return callServer('/api/paper/search', data); }
            </script>
            </body>
            </html>
            """;

    /** https://<agreement host>/newsinfo/<id>.html */
    static Resp agreement(Req r) {
        String name = r.path.contains("1558267") ? "儿童用户隐私政策" : "用户服务协议与隐私政策";
        // This returns a fixed placeholder page instead of the real agreement text, which the page
        // itself states. It has a title and one notice paragraph and always has status 200. Any
        // path without that id gets the service-agreement title.
        return Resp.html(200, "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1><p>本页由测试用的替身服务器提供,"
                + "不是正式的协议文本。</p></body></html>");
    }

    // ---------------------------------------------------------------- paper PDF

    /** items: {type, title, answer, subject, grade} per question. */
    static byte[] paperPdf(String title, List<String[]> items) throws IOException {
        TrueTypeCollection collection = null;
        try (PDDocument doc = new PDDocument()) {
            PDFont font;
            File f = new File(System.getProperty("stub.server.font", "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc"));
            if (f.getName().toLowerCase(Locale.ROOT).endsWith(".ttc") && f.isFile()) {
                collection = new TrueTypeCollection(f);
                TrueTypeFont[] first = new TrueTypeFont[1];
                collection.processAllFonts(ttf -> {
                    if (first[0] == null) {
                        first[0] = ttf;
                    }
                });
                font = PDType0Font.load(doc, first[0], true);
            } else if (f.isFile()) {
                font = PDType0Font.load(doc, f);
            } else {
                StubServer.log("no CJK font at " + f + " (Debian: fonts-wqy-microhei); Chinese shows as '?'");
                font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            }
            Writer w = new Writer(doc, font);
            w.paragraph(title, 18);
            w.space(12);
            int n = 1;
            for (String[] q : items) {
                w.paragraph(n++ + ". [" + q[0] + "] " + (q[1].isEmpty() ? "(见图)" : q[1]), 12);
                w.paragraph(q[4] + " " + q[3], 9);
                w.space(36); // room to write the answer
            }
            w.space(12);
            w.paragraph("参考答案", 14);
            n = 1;
            for (String[] q : items) {
                w.paragraph(n++ + ". " + (q[2].isEmpty() ? "(无)" : q[2]), 11);
            }
            w.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        } finally {
            if (collection != null) {
                collection.close();
            }
        }
    }

    /** Lays out wrapped lines top to bottom, adding pages as needed. */
    private static final class Writer {
        static final float MARGIN = 50;
        final PDDocument doc;
        final PDFont font;
        final Map<Integer, Boolean> glyphs = new HashMap<>();
        PDPageContentStream cs;
        float y;

        Writer(PDDocument doc, PDFont font) throws IOException {
            this.doc = doc;
            this.font = font;
            newPage();
        }

        void newPage() throws IOException {
            if (cs != null) {
                cs.close();
            }
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            cs = new PDPageContentStream(doc, page);
            y = PDRectangle.A4.getHeight() - MARGIN;
        }

        void space(float h) throws IOException {
            y -= h;
            if (y < MARGIN) {
                newPage();
            }
        }

        void paragraph(String text, float size) throws IOException {
            float width = PDRectangle.A4.getWidth() - 2 * MARGIN;
            for (String raw : text.split("\\R")) {
                String s = printable(raw);
                while (true) {
                    int end = fit(s, size, width);
                    line(s.substring(0, end), size);
                    if (end >= s.length()) {
                        break;
                    }
                    s = s.substring(end);
                }
            }
        }

        private int fit(String s, float size, float width) throws IOException {
            int end = 0;
            while (end < s.length()) {
                int next = s.offsetByCodePoints(end, 1);
                if (font.getStringWidth(s.substring(0, next)) / 1000 * size > width && end > 0) {
                    break;
                }
                end = next;
            }
            return end;
        }

        private void line(String s, float size) throws IOException {
            float h = size * 1.6f;
            if (y - h < MARGIN) {
                newPage();
            }
            y -= h;
            cs.beginText();
            cs.setFont(font, size);
            cs.newLineAtOffset(MARGIN, y);
            cs.showText(s);
            cs.endText();
        }

        /** Characters the font cannot draw become '?' (or a space when '?' is missing too). */
        private String printable(String s) {
            StringBuilder out = new StringBuilder();
            int replacement = has('?') ? '?' : ' ';
            s.codePoints().forEach(cp -> out.appendCodePoint(Character.isISOControl(cp) ? ' ' : has(cp) ? cp : replacement));
            return out.toString();
        }

        private boolean has(int codePoint) {
            return glyphs.computeIfAbsent(codePoint, c -> {
                try {
                    font.encode(new String(Character.toChars(c)));
                    return true;
                } catch (IllegalArgumentException | IOException e) {
                    return false;
                }
            });
        }

        void close() throws IOException {
            cs.close();
        }
    }
}
