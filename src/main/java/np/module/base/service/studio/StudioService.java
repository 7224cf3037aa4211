package np.module.base.service.studio;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.studio.dto.req.StudioListReqDTO;
import np.module.base.api.studio.dto.resp.StudioDetailRespDTO;
import np.module.base.api.studio.dto.resp.StudioListRespDTO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.system.controller.admin.studio.vo.StudioParamVO;

/** 工作室 Service 接口 */
public interface StudioService extends IService<StudioDO> {
  /**
   * 获得工作室分页
   *
   * @param reqDTO 工作室分页请求DTO
   * @return 工作室分页列表
   */
  PageResult<StudioListRespDTO> getPageList(StudioListReqDTO reqDTO);

  /**
   * 根据名字获取工作室选项列表
   *
   * @param name 工作室名字
   * @return 工作室选项列表
   */
  List<OptionRespDTO> getOptionList(String name);

  /**
   * 根据id查询工作室详情
   *
   * @param id 工作室id
   * @return 工作室详情
   */
  StudioDetailRespDTO getStudioById(String id);

  /**
   * 添加或更新工作室
   *
   * @param reqDTO 添加或更新参数
   */
  void addOrUpdateStudio(StudioDetailRespDTO reqDTO);

  /**
   * 根据条件查询工作室
   *
   * @param paramVO 对象条件
   * @return 工作室对象集合
   */
  List<StudioDO> listByParamVO(StudioParamVO paramVO);

  /**
   * 根据用户id查询关联工作室
   *
   * @param id 用户id
   * @return 工作室详情
   */
  StudioDetailRespDTO getStudioDetailByUserId(String id);

  /**
   * 根据条件查询数量
   *
   * @param paramVO 工作室条件
   * @return 记录数
   */
  long getCountByParam(StudioParamVO paramVO);
}
