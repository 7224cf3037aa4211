/*
 * Declares the education history service, which adds listing a user's education entries and
 * add-or-update of one entry to IService CRUD.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.module.base.api.hospital.dto.resp.user.UserEducationRespDTO;
import np.module.base.dal.dataobject.hospital.UserEducationDO;

/**
 * <p>
 * 教育经历表 服务类
 * </p>
 *
 */
public interface UserEducationService extends IService<UserEducationDO> {
    List<UserEducationRespDTO> listByUserId(String userId);

    Boolean addOrUpdateUserEducation(UserEducationRespDTO reqDTO);
}
