/*
 * Declares the work history service, which adds listing a user's work entries and add-or-update of
 * one entry to IService CRUD.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.module.base.api.hospital.dto.resp.user.UserWorkRespDTO;
import np.module.base.dal.dataobject.hospital.UserWorkDO;

/**
 * <p>
 * 工作经历表 服务类
 * </p>
 *
 */
public interface UserWorkService extends IService<UserWorkDO> {
    List<UserWorkRespDTO> listByUserId(String userId);

    Boolean addOrUpdateUserWork(UserWorkRespDTO reqDTO);
}
