/*
 * Declares the hospital user service on top of IService CRUD for HospitalUserDO. It offers lookups
 * by id, by job number and by batches of ids, plain and paged user lists, and detail fetch with
 * add-or-update. It also covers password change, account creation and a batch role update driven
 * by studio user rows.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.AddUserAccountReqDTO;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.user.UserDetailRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.system.controller.admin.hospital.vo.UserPasswordReqVO;

/**
 * <p>
 * 医院用户中间表 服务类
 * </p>
 *
 */
public interface HospitalUserService extends IService<HospitalUserDO> {
    UserInfoRespDTO getUserById(String id);

    HospitalUserDO getUserByJobNumberID(String jobNumberId);

    List<UserInfoRespDTO> getUserList(UserListReqDTO reqDTO);

    /**
     * CommentRecordServiceImpl calls this with distinct commenter ids and reads name and avatar
     * from the entries it gets back.
     */
    Map<String, UserInfoRespDTO> mapByIds(List<String> ids);

    UserDetailRespDTO getUserDetail(String id);

    Boolean addOrUpdateUser(UserDetailRespDTO reqDTO);

    HospitalUserDO getUserByJobNumber(String jobNumber);

    PageResult<UserInfoRespDTO> queryUserPageList(UserListReqDTO reqDTO);

    Map<String, HospitalUserDO> getUserMapByIds(List<String> userIds);

    Boolean updateLoginPassword(@Valid UserPasswordReqVO reqVO);

    Boolean createUserAccount(@Valid AddUserAccountReqDTO reqDTO);

    void updateBatchUserRole(List<StudioUserDO> userDOList);
}
