/*
 * Builds the DAOs for one session from the DaoMaster's configurations. Each configuration is
 * cloned so this session gets its own identity scope, then wrapped in its DAO. Each DAO is
 * registered under its entity class so that the generic session methods can find it. The session
 * holds DAOs for nine entity types, each exposed through a getter that returns the same instance
 * for the session's lifetime.
 */
package com.ku.lan.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ku.lan.bean.SubVBean;
import com.ku.lan.bean.depot.Card;
import com.ku.lan.bean.depot.DpCard;
import com.ku.lan.db.bean.AlreadyShareInfo;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.bean.H5GameInfo;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.bean.SearchKey;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies, so two sessions never share one identity-scope cache.
     */
    private final DaoConfig alreadyShareInfoDaoConfig;
    private final DaoConfig cardDaoConfig;
    private final DaoConfig cardInfoDaoConfig;
    private final DaoConfig downloadVideoInfoDaoConfig;
    private final DaoConfig dpCardDaoConfig;
    private final DaoConfig h5GameInfoDaoConfig;
    private final DaoConfig hVideoBeanDaoConfig;
    private final DaoConfig searchKeyDaoConfig;
    private final DaoConfig subVBeanDaoConfig;

    private final AlreadyShareInfoDao alreadyShareInfoDao;
    private final CardDao cardDao;
    private final CardInfoDao cardInfoDao;
    private final DownloadVideoInfoDao downloadVideoInfoDao;
    private final DpCardDao dpCardDao;
    private final H5GameInfoDao h5GameInfoDao;
    private final HVideoBeanDao hVideoBeanDao;
    private final SearchKeyDao searchKeyDao;
    private final SubVBeanDao subVBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning and then calling initIdentityScope gives this session a new, empty entity cache
        // of the requested type, while the shared entry in daoConfigMap keeps its own state.
        alreadyShareInfoDaoConfig = daoConfigMap.get(AlreadyShareInfoDao.class).clone();
        alreadyShareInfoDaoConfig.initIdentityScope(type);

        cardDaoConfig = daoConfigMap.get(CardDao.class).clone();
        cardDaoConfig.initIdentityScope(type);

        cardInfoDaoConfig = daoConfigMap.get(CardInfoDao.class).clone();
        cardInfoDaoConfig.initIdentityScope(type);

        downloadVideoInfoDaoConfig = daoConfigMap.get(DownloadVideoInfoDao.class).clone();
        downloadVideoInfoDaoConfig.initIdentityScope(type);

        dpCardDaoConfig = daoConfigMap.get(DpCardDao.class).clone();
        dpCardDaoConfig.initIdentityScope(type);

        h5GameInfoDaoConfig = daoConfigMap.get(H5GameInfoDao.class).clone();
        h5GameInfoDaoConfig.initIdentityScope(type);

        hVideoBeanDaoConfig = daoConfigMap.get(HVideoBeanDao.class).clone();
        hVideoBeanDaoConfig.initIdentityScope(type);

        searchKeyDaoConfig = daoConfigMap.get(SearchKeyDao.class).clone();
        searchKeyDaoConfig.initIdentityScope(type);

        subVBeanDaoConfig = daoConfigMap.get(SubVBeanDao.class).clone();
        subVBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration is ready. Each receives this session,
        // which ties it to the session that built it.
        alreadyShareInfoDao = new AlreadyShareInfoDao(alreadyShareInfoDaoConfig, this);
        cardDao = new CardDao(cardDaoConfig, this);
        cardInfoDao = new CardInfoDao(cardInfoDaoConfig, this);
        downloadVideoInfoDao = new DownloadVideoInfoDao(downloadVideoInfoDaoConfig, this);
        dpCardDao = new DpCardDao(dpCardDaoConfig, this);
        h5GameInfoDao = new H5GameInfoDao(h5GameInfoDaoConfig, this);
        hVideoBeanDao = new HVideoBeanDao(hVideoBeanDaoConfig, this);
        searchKeyDao = new SearchKeyDao(searchKeyDaoConfig, this);
        subVBeanDao = new SubVBeanDao(subVBeanDaoConfig, this);

        // Maps each entity class to its DAO, so generic calls such as insert(entity) or
        // loadAll(Class) on the session go to the right DAO. An entity class not registered here
        // has no DAO in this session.
        registerDao(AlreadyShareInfo.class, alreadyShareInfoDao);
        registerDao(Card.class, cardDao);
        registerDao(CardInfo.class, cardInfoDao);
        registerDao(DownloadVideoInfo.class, downloadVideoInfoDao);
        registerDao(DpCard.class, dpCardDao);
        registerDao(H5GameInfo.class, h5GameInfoDao);
        registerDao(HVideoBean.class, hVideoBeanDao);
        registerDao(SearchKey.class, searchKeyDao);
        registerDao(SubVBean.class, subVBeanDao);
    }

    /**
     * Returns the same DAO instance on every call for the lifetime of this session.
     */
    public AlreadyShareInfoDao getAlreadyShareInfoDao() {
        return alreadyShareInfoDao;
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public CardInfoDao getCardInfoDao() {
        return cardInfoDao;
    }

    public DownloadVideoInfoDao getDownloadVideoInfoDao() {
        return downloadVideoInfoDao;
    }

    public DpCardDao getDpCardDao() {
        return dpCardDao;
    }

    public H5GameInfoDao getH5GameInfoDao() {
        return h5GameInfoDao;
    }

    public HVideoBeanDao getHVideoBeanDao() {
        return hVideoBeanDao;
    }

    public SearchKeyDao getSearchKeyDao() {
        return searchKeyDao;
    }

    public SubVBeanDao getSubVBeanDao() {
        return subVBeanDao;
    }
}
