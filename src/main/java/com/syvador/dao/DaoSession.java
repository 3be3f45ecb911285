/*
 * Holds one instance of every DAO for a single session, each built over its own copy of the
 * master's DaoConfig. The constructor runs three fixed phases. First it clones each config and
 * gives it an identity scope of the requested type, then it builds the DAOs on those configs.
 * Last, it registers each DAO under its entity class, so the generic session methods inherited
 * from AbstractDaoSession can find the DAO for an object. clear empties every identity scope, and
 * the getters return the DAOs built here.
 */
package com.syvador.dao;

import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.mine.login.entity.AutoLogin;
import com.sysanix.live.score.basketball.attention.entity.BBImdlEntity;
import com.sysanix.live.score.football.entity.Attention;
import com.sysanix.live.score.football.entity.Immediately;
import com.sysanix.live.score.select.entity.BBCompSelect;
import com.sysanix.live.score.select.entity.CompSelect;
import com.sysanix.live.score.settings.entity.FbSysSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Config copies owned by this session; their identity scopes are the entity caches that clear
     * resets.
     */
    private final DaoConfig attentionDaoConfig;
    private final DaoConfig autoLoginDaoConfig;
    private final DaoConfig bBCompSelectDaoConfig;
    private final DaoConfig bBImdlEntityDaoConfig;
    private final DaoConfig channelResDaoConfig;
    private final DaoConfig compSelectDaoConfig;
    private final DaoConfig fbSysSettingsDaoConfig;
    private final DaoConfig immediatelyDaoConfig;

    /**
     * DAOs are created once per session and shared by all callers of the getters.
     */
    private final AttentionDao attentionDao;
    private final AutoLoginDao autoLoginDao;
    private final BBCompSelectDao bBCompSelectDao;
    private final BBImdlEntityDao bBImdlEntityDao;
    private final ChannelResDao channelResDao;
    private final CompSelectDao compSelectDao;
    private final FbSysSettingsDao fbSysSettingsDao;
    private final ImmediatelyDao immediatelyDao;

    /**
     * Each DAO gets its own copy of the master's config, with an identity scope of the given type.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the shared master config, so two
        // sessions never share cached entities. get returns null for a DAO class not registered in
        // DaoMaster, and the clone call then throws NullPointerException.
        attentionDaoConfig = daoConfigMap.get(AttentionDao.class).clone();
        attentionDaoConfig.initIdentityScope(type);

        autoLoginDaoConfig = daoConfigMap.get(AutoLoginDao.class).clone();
        autoLoginDaoConfig.initIdentityScope(type);

        bBCompSelectDaoConfig = daoConfigMap.get(BBCompSelectDao.class).clone();
        bBCompSelectDaoConfig.initIdentityScope(type);

        bBImdlEntityDaoConfig = daoConfigMap.get(BBImdlEntityDao.class).clone();
        bBImdlEntityDaoConfig.initIdentityScope(type);

        channelResDaoConfig = daoConfigMap.get(ChannelResDao.class).clone();
        channelResDaoConfig.initIdentityScope(type);

        compSelectDaoConfig = daoConfigMap.get(CompSelectDao.class).clone();
        compSelectDaoConfig.initIdentityScope(type);

        fbSysSettingsDaoConfig = daoConfigMap.get(FbSysSettingsDao.class).clone();
        fbSysSettingsDaoConfig.initIdentityScope(type);

        immediatelyDaoConfig = daoConfigMap.get(ImmediatelyDao.class).clone();
        immediatelyDaoConfig.initIdentityScope(type);

        // DAOs are built only after every scope is set up, because each DAO takes its identity
        // scope from the config when it is constructed.
        attentionDao = new AttentionDao(attentionDaoConfig, this);
        autoLoginDao = new AutoLoginDao(autoLoginDaoConfig, this);
        bBCompSelectDao = new BBCompSelectDao(bBCompSelectDaoConfig, this);
        bBImdlEntityDao = new BBImdlEntityDao(bBImdlEntityDaoConfig, this);
        channelResDao = new ChannelResDao(channelResDaoConfig, this);
        compSelectDao = new CompSelectDao(compSelectDaoConfig, this);
        fbSysSettingsDao = new FbSysSettingsDao(fbSysSettingsDaoConfig, this);
        immediatelyDao = new ImmediatelyDao(immediatelyDaoConfig, this);

        // Maps entity classes to DAOs. For example, passing a CompSelect to the session's insert
        // resolves to compSelectDao.
        registerDao(Attention.class, attentionDao);
        registerDao(AutoLogin.class, autoLoginDao);
        registerDao(BBCompSelect.class, bBCompSelectDao);
        registerDao(BBImdlEntity.class, bBImdlEntityDao);
        registerDao(ChannelRes.class, channelResDao);
        registerDao(CompSelect.class, compSelectDao);
        registerDao(FbSysSettings.class, fbSysSettingsDao);
        registerDao(Immediately.class, immediatelyDao);
    }

    /**
     * After this, loads read fresh objects from the database. Objects returned earlier keep their
     * values but are no longer cached, so a later load of the same key yields a different
     * instance.
     */
    public void clear() {
        attentionDaoConfig.clearIdentityScope();
        autoLoginDaoConfig.clearIdentityScope();
        bBCompSelectDaoConfig.clearIdentityScope();
        bBImdlEntityDaoConfig.clearIdentityScope();
        channelResDaoConfig.clearIdentityScope();
        compSelectDaoConfig.clearIdentityScope();
        fbSysSettingsDaoConfig.clearIdentityScope();
        immediatelyDaoConfig.clearIdentityScope();
    }

    public AttentionDao getAttentionDao() {
        return attentionDao;
    }

    public AutoLoginDao getAutoLoginDao() {
        return autoLoginDao;
    }

    public BBCompSelectDao getBBCompSelectDao() {
        return bBCompSelectDao;
    }

    public BBImdlEntityDao getBBImdlEntityDao() {
        return bBImdlEntityDao;
    }

    public ChannelResDao getChannelResDao() {
        return channelResDao;
    }

    public CompSelectDao getCompSelectDao() {
        return compSelectDao;
    }

    public FbSysSettingsDao getFbSysSettingsDao() {
        return fbSysSettingsDao;
    }

    public ImmediatelyDao getImmediatelyDao() {
        return immediatelyDao;
    }

}
