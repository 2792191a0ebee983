package app.file;

/**
 * File suffix to MIME type, one {suffix, type} row each. WechatShareAction takes the type of the
 * row whose suffix the file's name ends with.
 */
public class MimeTypes {

    public static final String[][] FILE_SUFFIX = {
            {".pdf", "application/pdf"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".doc", "application/msword"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".xls", "application/vnd.ms-excel"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".txt", "text/plain"},
            {".html", "text/html"},
            {".htm", "text/html"},
            {".jpeg", "image/jpeg"},
            {".jpg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
            {".bmp", "image/bmp"},
            {".mp3", "audio/mpeg"},
            {".mp4", "video/mp4"},
            {".apk", "application/vnd.android.package-archive"},
            {".zip", "application/zip"},
    };
}
