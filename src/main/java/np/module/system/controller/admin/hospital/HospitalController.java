/*
 * Exposes three read endpoints under /system/hospital. Each one hands its input straight to the
 * injected HospitalService and returns the result through CommonResult.success. The controller
 * keeps no state beyond that service reference.
 */
package np.module.system.controller.admin.hospital;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.module.base.api.hospital.dto.req.DataStatisticsReqDTO;
import np.module.base.api.hospital.dto.req.EventToDoReqDTO;
import np.module.base.api.hospital.dto.resp.DataStatisticsRespDTO;
import np.module.base.api.hospital.dto.resp.EventToDoRespDTO;
import np.module.base.api.hospital.dto.resp.SummaryDataRespDTO;
import np.module.base.service.hospital.HospitalService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块")
@RestController
@RequestMapping("/system/hospital")
@Validated
public class HospitalController {

  @Resource
  private HospitalService hospitalService;

  /**
   * 根据工作室id获取概要数据
   * @param studioId 工作室id
   * @return 概要
   */
  @GetMapping("/getSummaryData")
  public CommonResult<SummaryDataRespDTO> getSummaryData(
      @RequestParam(required = false) String studioId) {
    // studioId is optional, so a request without it reaches the service with null instead of being
    // rejected.
    return CommonResult.success(hospitalService.getSummaryData(studioId));
  }

  /**
   * 获取统计图信息
   * @param reqDTO 查询参数
   * @return 统计图
   */
  @PostMapping("/getDataStatistics")
  public CommonResult<DataStatisticsRespDTO> getDataStatistics(@RequestBody DataStatisticsReqDTO reqDTO) {
    // The body is bound from JSON without @Valid, so no bean validation runs before the service
    // sees it.
    return CommonResult.success(hospitalService.getDataStatistics(reqDTO));
  }


  /**
   * 获取待办
   * @param reqDTO 查询参数
   * @return 待办列表
   */
  @PostMapping("/getToDoList")
  public CommonResult<List<EventToDoRespDTO>> getToDoList(@RequestBody EventToDoReqDTO reqDTO) {
    // Whatever list the service returns, empty or not, is passed to CommonResult.success.
    return CommonResult.success(hospitalService.getToDoList(reqDTO));
  }

}
