package np.module.base.service.studio;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.StudioUserReqDTO;
import np.module.base.api.studio.dto.resp.StudioDetailRespDTO;
import np.module.base.api.studio.dto.resp.StudioUserDetailRespDTO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;

/** 工作室用户 Service 接口 */
public interface StudioUserService extends IService<StudioUserDO> {
  /**
   * 根据条件查询工作室用户对象
   *
   * @param paramVO 条件
   * @return 工作室用户列表
   */
  List<StudioUserDO> listByParam(StudioUserParamVO paramVO);

  /**
   * 根据条件查询对象
   *
   * @param paramVO 条件
   * @return 工作室用户
   */
  StudioUserDO getOneByParam(StudioUserParamVO paramVO);

  /**
   * 根据工作室id查询用户列表
   *
   * @param id 工作室id
   * @return 工作室用户列表
   */
  List<UserInfoRespDTO> getUserListByStudioId(String id);

  /**
   * 根据条件查询用户id和工作室用户对象对象
   *
   * @param paramVO 条件
   * @return 工作室用户对象
   */
  Map<String, StudioUserDO> mapUserIdByParam(StudioUserParamVO paramVO);

  /**
   * 根据传入的内容添加或更新用户信息
   *
   * @param reqDTO 工作室信息
   */
  void addOrUpdateStudioUser(StudioDetailRespDTO reqDTO);

  /**
   * 添加或更新工作室用户
   *
   * @param respDTO 工作室用户详情
   * @param studioId 工作室id
   */
  void addOrUpdateStudioUser(UserInfoRespDTO respDTO, String studioId);

  /**
   * 根据条件map工作室和用户信息
   *
   * @param paramVO 条件
   * @return 工作室用户列表map
   */
  Map<String, List<UserInfoRespDTO>> mapSIdByParam(StudioUserParamVO paramVO);

  /**
   * 添加或更新工作室用户
   *
   * @param reqDTO 工作室用户请求DTO
   */
  void updateStudioUserList(StudioUserReqDTO reqDTO);

  /**
   * 更新工作室用户状态
   *
   * @param studioUserId 工作室用户id
   * @param status 状态
   * @return 是否更新成功
   */
  boolean changeStudioUserStatus(String studioUserId, String status);

  /**
   * 查询工作室用户分页
   *
   * @param reqDTO 工作室用户请求DTO
   * @return 分页结果
   */
  PageResult<StudioUserDetailRespDTO> queryStudioUserPageList(UserListReqDTO reqDTO);
}
