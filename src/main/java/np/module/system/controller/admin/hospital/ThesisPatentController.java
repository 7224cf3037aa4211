/*
 * Serves thesis and patent records under /system/hospital/user/thesis through ThesisPatentService.
 * It offers a paged list query, a lookup by id and one saveOrUpdate endpoint. Each handler is a
 * single delegation whose result is returned through CommonResult.success.
 */
package np.module.system.controller.admin.hospital;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.ThesisListReqDTO;
import np.module.base.api.hospital.dto.resp.user.ThesisDetailRespDTO;
import np.module.base.api.hospital.dto.resp.user.ThesisListRespDTO;
import np.module.base.service.hospital.ThesisPatentService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 论文专利")
@RestController
@RequestMapping("/system/hospital/user/thesis")
@Validated
public class ThesisPatentController {

  @Resource
  private ThesisPatentService thesisPatentService;

  @PostMapping("/queryPageList")
  public CommonResult<PageResult<ThesisListRespDTO>> queryPageList(@RequestBody ThesisListReqDTO reqDTO) {
    // The page is built from ThesisListReqDTO and holds ThesisListRespDTO rows, a different type
    // from the ThesisDetailRespDTO that the lookup by id returns.
    return CommonResult.success(thesisPatentService.queryPageList(reqDTO));
  }

  /**
   * 根据id获取论文详情
   * @param id 论文id
   * @return 论文详情
   */
  @GetMapping("/getThesisById")
  public CommonResult<ThesisDetailRespDTO> getThesisById(@RequestParam("id") String id) {
    return CommonResult.success(thesisPatentService.getThesisById(id));
  }

  /**
   * 更新论文
   * @param respDTO 论文信息
   */
  @PostMapping("/saveOrUpdateThesis")
  public CommonResult<String> saveOrUpdateThesis(@RequestBody ThesisDetailRespDTO respDTO) {
    // The same ThesisDetailRespDTO type serves for reading and saving. The String from
    // saveOrUpdateThesis becomes the response data as returned.
    return CommonResult.success(thesisPatentService.saveOrUpdateThesis(respDTO));
  }
}
