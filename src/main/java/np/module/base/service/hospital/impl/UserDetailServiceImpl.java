/*
 * Looks up the single detail row that belongs to a user, using the MyBatis-Plus base service for
 * the query.
 */
package np.module.base.service.hospital.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import np.module.base.dal.dataobject.hospital.UserDetailDO;
import np.module.base.dal.mapper.hospital.UserDetailMapper;
import np.module.base.service.hospital.UserDetailService;

import org.springframework.stereotype.Service;

/**
 * @Description: 用户-详情信息 业务逻辑
 */
@Service
public class UserDetailServiceImpl extends ServiceImpl<UserDetailMapper, UserDetailDO> implements UserDetailService{

    @Override
    public UserDetailDO getByUserId(String userId) {
        // getOne with only a wrapper returns null when no row matches, and throws when more than
        // one row has this user id.
        return getOne(new QueryWrapper<UserDetailDO>().lambda()
                .eq(UserDetailDO::getUserId, userId));
    }
}
