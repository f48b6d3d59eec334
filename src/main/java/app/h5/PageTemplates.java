/*
 * Builds preview HTML files by reading a cached template from tplDir and substituting the quoted
 * ${scene} and ${viewData} placeholders. The result is written under previewDir. writeScene uses
 * the H5 template and writeLandingScene uses the landing template; both read the whole template
 * into memory, replace the placeholders, then write the new file. The template must already have
 * been downloaded into tplDir. Otherwise opening it throws an IOException, which is only printed.
 */
package app.h5;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.StoragePaths;
import app.util.IoUtils;
import app.util.Logger;
import util.StringUtils;

public class PageTemplates {

    public static final String tag = "a";
    /**
     * Cache directory for downloaded templates; the trailing slash lets callers append a file name
     * directly.
     */
    public static final String tplDir = StoragePaths.baseDir + "/tpl/";

    public static final String previewDir = StoragePaths.baseDir + "/preview/";
    /**
     * Same directory as previewDir but without the trailing slash.
     */
    public static final String previewPath = StoragePaths.baseDir + "/preview";

    /**
     * Fills the H5 template with scene and viewData and saves it as previewDir plus fileName,
     * replacing any earlier file of that name.
     */
    public static void writeScene(String scene, String viewData, String fileName) {
        File oldFile = new File(tplDir + "template_h5.html");
        File previewDir1 = new File(previewDir);
        if (!previewDir1.exists()) {
            boolean result = previewDir1.mkdirs();
            Logger.infoTagged(tag, "===mkdirs:" + result);
        }
        File htmlFile = new File(previewDir + fileName);// 保存路径跟命名
        // The old preview is removed before the template is opened, so if reading fails below, no
        // earlier preview is left at this path.
        if (htmlFile.exists()) {
            boolean result = htmlFile.delete();// -删除
            Logger.infoTagged(tag, "===delete:" + result);
        }
        BufferedReader br = null;// 输入流
        Writer writer = null;// 输出流
        try {
            // 读取原文件里的内容，并向新文件里写内容
            FileInputStream fileInputStream = new FileInputStream(oldFile);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, Charset.defaultCharset());
            br = new BufferedReader(inputStreamReader);// 读取原文件
            writer = new FileWriter(previewDir + fileName);// 创建新文件
            StringBuffer buf = new StringBuffer();
            String laststr = "";
            // readLine strips line terminators, so each line gets "\n" back; CRLF templates come
            // out with LF, and the output always ends with a newline.
            while ((laststr = br.readLine()) != null) {
                buf.append(laststr).append("\n");
            }
            // The placeholder includes its surrounding double quotes, so the quoted "${scene}" in
            // the template becomes the raw scene text, for example a JSON object literal.
            replacePlaceholder(buf, "\"${scene}\"", scene);
            // Empty viewData becomes "{}"; otherwise, for example, viewData "[1,2]" becomes
            // "{list:[1,2]}".
            if (StringUtils.isEmpty(viewData)){
                replacePlaceholder(buf, "\"${viewData}\"", "{}");
            } else {
                replacePlaceholder(buf, "\"${viewData}\"", "{"+"list:" + viewData + "}");
            }
            writer.write(buf.toString());// 将带有新内容的文件内容写入新文件
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Works like writeScene but reads template_lp_new.html and creates tplDir if it is missing. It
     * always wraps viewData as "{list:...}" with no empty check, so a null viewData is written as
     * "{list:null}".
     */
    public static void writeLandingScene(String scene, String viewData, String fileName) {
        // 找到原文件
        File tplDir1 = new File(tplDir);
        if (!tplDir1.exists()) {
            tplDir1.mkdirs();
        }
        File oldFile = new File(tplDir + "template_lp_new.html");
        File previewDir1 = new File(previewDir);
        if (!previewDir1.exists()) {
            boolean result = previewDir1.mkdirs();
            Logger.infoTagged(tag, "===mkdirs:" + result);
        }
        File htmlFile = new File(previewDir + fileName);// 保存路径跟命名
        if (htmlFile.exists()) {
            boolean result = htmlFile.delete();// -删除
            Logger.infoTagged(tag, "===delete:" + result);
        }
        BufferedReader br = null;// 输入流
        Writer writer = null;// 输出流
        try {
            // 读取原文件里的内容，并向新文件里写内容
            FileInputStream fileInputStream = new FileInputStream(oldFile);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, Charset.defaultCharset());
            br = new BufferedReader(inputStreamReader);// 读取原文件
            writer = new FileWriter(previewDir + fileName);// 创建新文件
            StringBuffer buf = new StringBuffer();
            String laststr = "";
            while ((laststr = br.readLine()) != null) {
                buf.append(laststr).append("\n");
            }
            replacePlaceholder(buf, "\"${scene}\"", scene);
            replacePlaceholder(buf, "\"${viewData}\"", "{"+"list:" + viewData + "}");
            writer.write(buf.toString());// 将带有新内容的文件内容写入新文件
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Replaces every occurrence of dst in place and returns the same buffer, which is why callers
     * can ignore the result. The search resumes after the inserted text, so a replacement that
     * itself contains dst is not replaced again. Example: in a"${scene}"b with dst length 10 and
     * src "X", a match at index 1 gives aXb and startIndex 2. The next search returns -1, which
     * ends the loop.
     */
    private static StringBuffer replacePlaceholder(StringBuffer source, String dst, String src) {
        int startIndex = 0;
        while (startIndex < source.length() && startIndex >= 0) {
            startIndex = source.indexOf(dst, startIndex);
            if (startIndex >= 0) {
                source = source.replace(startIndex, startIndex + dst.length(), src);
                startIndex += src.length();
            }
        }
        return source;
    }

    /**
     * Writes the H5 preview to the fixed file name scene_h5.html.
     */
    public static void writeH5Scene(String scene, String viewData) {
        writeScene(scene, viewData, "scene_h5.html");
    }

    /**
     * Serializes both JSON values with toString before delegating, so viewData becomes the array
     * text inside "{list:...}".
     */
    public static void writeH5SceneJson(JSONObject scene, JSONArray viewData) {
        writeScene(scene.toString(), viewData.toString(), "scene_h5.html");
    }
}
