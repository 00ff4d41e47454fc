/*
 * Caches channel cards and their depot filter groups in three tables. A list of CardInfo rows is
 * stored in one transaction. Each card's depot then takes the card's cid as its id and three group
 * keys of the form cid:type. Each group's Card rows are stamped with that key, so loadCards can
 * read them back. Types 0, 1 and 2 are the genres, area and time groups.
 */
package com.ku.lan.db.help;

import com.ku.lan.AppContext;
import com.ku.lan.bean.depot.Card;
import com.ku.lan.bean.depot.DpCard;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.db.dao.CardDao;
import com.ku.lan.db.dao.CardInfoDao;
import com.ku.lan.db.dao.DpCardDao;

import java.util.List;

public enum CardHelp {
    HELP;

    public void add(CardInfo info) {
          dao().insertOrReplace(info);
    }

    /**
     * A null list does nothing. Any exception ends the loop and is dropped, so rows already
     * written stay in place.
     */
    public void add(List<CardInfo> infos) {
        if(infos==null)return;
        try {
            dao().insertOrReplaceInTx(infos);
            for(CardInfo cardInfo:infos){
                if(cardInfo!=null){
                    DpCard depot=cardInfo.depot;
                    add(depot,cardInfo.getCid());
                }
            }
        }catch (Exception ex){

        }
    }

    public void deleteAll(){
        dao().deleteAll();
    }


    public List<CardInfo> loadAll(){
        // Returns the rows ordered by Tabindex ascending.
        return this.dao().queryBuilder().orderAsc(CardInfoDao.Properties.Tabindex).list();
    }

    public CardInfo loadCid(int i){
        return this.dao().queryBuilder().where(CardInfoDao.Properties.Cid.eq(i)).unique();
    }

    public long count(){
        return this.dao().count();
    }

    /**
     * The depot filter cards of one channel and group (type 0 genres, 1 area, 2 time), in the
     * order they were stored.
     */
    public List<Card> loadCards(long cid, int type){
        return cardDao().queryBuilder().where(CardDao.Properties.Cid.eq(cid + ":" + type)).list();
    }

    protected CardInfoDao dao() {
        return AppContext.getInstance().getDaoSession().getCardInfoDao();
    }
    protected DpCardDao dpCardDao() {
        return AppContext.getInstance().getDaoSession().getDpCardDao();
    }
    protected CardDao cardDao() {
        return AppContext.getInstance().getDaoSession().getCardDao();
    }


    private void add(DpCard dpCard, long cid) {
        if(dpCard==null)return;
        dpCard.setId(cid);
        // For example, cid 7 gives 7:0, 7:1 and 7:2, which match what addCards stamps on each card
        // and what loadCards queries.
        dpCard.setGenres_id(cid+":"+0);
        dpCard.setArea_id(cid+":"+1);
        dpCard.setTime_id(cid+":"+2);
        dpCardDao().insertOrReplaceInTx(dpCard);

        addCards(dpCard.getGenres(),cid,0);
        addCards(dpCard.getArea(),cid,1);
        addCards(dpCard.getTime(),cid,2);

    }


    private void addCards(List<Card> cards, long cid,int type){
        if(cards==null)return;
        for(Card card:cards){
            card.setCid(cid+":"+type);
            card.setType(type);
            // The key joins cid, title and type as text, so 7, Drama and 0 give 7Drama0. Cards
            // with the same title in one group share a key.
            card.setKey(cid+card.getTitle()+type);
        }
        cardDao().insertOrReplaceInTx(cards);
    }



}
