// Part of the stand-in for the app's server (see StandInServer): the paths several screens share.
package com.welvivan.stubs.server;

import static com.welvivan.stubs.server.StandInServer.ok;
import static com.welvivan.stubs.server.StandInServer.refused;

import java.util.LinkedHashMap;
import java.util.Map;

/** Paths shared by several screens: common/upload. */
class CommonPaths {

    static void addTo(StandInServer server) {
        server.signedIn("common/upload", CommonPaths::upload);
    }

    /** multipart {file, resType (user, circle, feedback), deviceNo}: keeps the file and returns its URL. */
    static Map<String, Object> upload(Request r, Store store) {
        if (r.file == null || r.file.length == 0) return refused("请选择要上传的文件");
        String resType = r.param("resType");
        if (resType.isEmpty()) return refused("缺少资源类型");
        String name = resType + "-" + (store.files.size() + 1) + extension(r.fileName);
        store.files.put(name, r.file);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("file_url", "https://" + StandInServer.HOST + StandInServer.FILES + name);
        return ok("上传成功", data);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase();
    }
}
