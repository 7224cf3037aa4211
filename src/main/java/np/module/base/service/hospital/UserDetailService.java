/*
 * Declares the user detail service, which adds a lookup of one UserDetailDO by user id to IService
 * CRUD.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import np.module.base.dal.dataobject.hospital.UserDetailDO;

/**
 * <p>
 * 用户附属表 服务类
 * </p>
 *
 */
public interface UserDetailService extends IService<UserDetailDO> {
    UserDetailDO getByUserId(String userId);
}
