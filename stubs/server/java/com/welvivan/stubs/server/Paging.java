// Part of the stand-in for the app's server (see StandInServer): the paging its lists share.
package com.welvivan.stubs.server;

import java.util.List;

/** Lists the app asks for a page at a time (notices, circle posts and likes, ranking, letters): ten rows a page. */
class Paging {

    static final int PAGE_SIZE = 10;

    /** page "1", "2", ... of rows (anything else is page 1); a page past the end is empty. */
    static <T> List<T> page(List<T> rows, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }
}
