/*
 * Keeps search keywords in the SearchKey table. add writes a key with insertOrReplace, loadAll
 * returns every row in the DAO's default order, and deleteAll clears the table.
 */
package com.ku.lan.db.help;

import com.ku.lan.AppContext;
import com.ku.lan.db.bean.SearchKey;
import com.ku.lan.db.dao.SearchKeyDao;

import java.util.List;

public enum SearchHelp {
    HELP;

    public void deleteAll() {
        this.dao().deleteAll();
    }

    public void add(String key){
        SearchKey searchKey=new SearchKey();
        searchKey.setKey(key);
        this.dao().insertOrReplace(searchKey);
    }

    public List<SearchKey> loadAll(){
        return  dao().loadAll();
    }

    private SearchKeyDao dao() {
        return AppContext.getInstance().getDaoSession().getSearchKeyDao();
    }
}
