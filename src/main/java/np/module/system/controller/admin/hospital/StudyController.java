/*
 * Serves study notes, copying records and a paged simulate-record list under the same
 * /system/hospital/user prefix as HospitalUserController. Note endpoints go to StudyNoteService,
 * while copying and simulate endpoints go to CopyingRecordService; each is one call wrapped by
 * CommonResult.success. Paged queries take a StudyReqDTO body and return a PageResult. The
 * by-target lookups take targetId and userId as required query parameters and return plain lists.
 */
package np.module.system.controller.admin.hospital;

import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.pojo.CommonResult;
import np.framework.common.pojo.PageResult;
import np.module.base.api.hospital.dto.req.user.CopyingRecordReqDTO;
import np.module.base.api.hospital.dto.req.user.StudyReqDTO;
import np.module.base.api.hospital.dto.resp.user.CopyingRecordRespDTO;
import np.module.base.api.hospital.dto.resp.user.SimulateRecordRespDTO;
import np.module.base.api.hospital.dto.resp.user.StudyNoteListRespDTO;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.StudyNoteService;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "system 模块 - 学习心得/抄方记录")
@RestController
@RequestMapping("/system/hospital/user")
@Validated
public class StudyController {

  @Resource
  private StudyNoteService studyNoteService;

  /**
   * Serves copying records and also the simulate-record list, so both kinds of query pass through
   * this one service.
   */
  @Resource
  private CopyingRecordService copyingRecordService;

  /**
   * 查询学习心得列表
   */
  @PostMapping("/queryStudyPageList")
  public CommonResult<PageResult<StudyNoteListRespDTO>> queryStudyList(
      @RequestBody StudyReqDTO reqDTO) {
    // The same StudyReqDTO type drives the note, copying and simulate page queries, and each is
    // handled by its own service method.
    return CommonResult.success(studyNoteService.queryStudyList(reqDTO));
  }

  /**
   * 更新学习心得
   */
  @PostMapping("/saveOrUpdateStudyNote")
  public CommonResult<Boolean> saveOrUpdateList(@RequestBody StudyNoteListRespDTO reqDTO) {
    // The request body type is the note list response DTO, so a saved note and a listed note share
    // one shape.
    return CommonResult.success(studyNoteService.saveOrUpdateStudyNote(reqDTO));
  }

  /**
   * 根据id查询学习心得详情
   */
  @GetMapping("/queryStudyNoteById")
  public CommonResult<StudyNoteListRespDTO> queryStudyNoteById(@RequestParam("id") String id) {
    return CommonResult.success(studyNoteService.getStudyNoteById(id));
  }

  /**
   * 删除学习心得
   * @param id 学习心得id
   * @return 是否成功
   */
  @GetMapping("/deleteStudyNote")
  public CommonResult<Boolean> deleteStudyNote(@RequestParam("id") String id) {
    // Deletion uses GET with the id as a required query parameter, matching the other delete
    // endpoints in this file.
    return CommonResult.success(studyNoteService.deleteStudyNote(id));
  }

  @PostMapping("/queryCopyingPageList")
  public CommonResult<PageResult<CopyingRecordRespDTO>> queryCopyingList(
      @RequestBody StudyReqDTO reqDTO) {
    return CommonResult.success(copyingRecordService.queryRecordList(reqDTO));
  }

  /**
   * 根据id查询抄方记录
   * @param id id
   * @return 抄方记录
   */
  @GetMapping("/queryCopyingById")
  public CommonResult<CopyingRecordRespDTO> queryCopyingById(@RequestParam("id") String id) {
    return CommonResult.success(copyingRecordService.getCopyingRecordById(id));
  }

  /**
   * 更新抄方记录
   * @param reqDTO 更新数据
   * @return success
   */
  @PostMapping("/saveOrUpdateCopyingRecord")
  public CommonResult<Boolean> saveOrUpdateCopyingRecord(@RequestBody CopyingRecordReqDTO reqDTO) {
    // Unlike notes, copying records are saved from a dedicated CopyingRecordReqDTO, while reads
    // return CopyingRecordRespDTO.
    return CommonResult.success(copyingRecordService.saveOrUpdateCopyingRecord(reqDTO));
  }

  /**
   * 删除抄方记录
   * @param id 抄方记录id
   * @return 成功
   */
  @GetMapping("/deleteCopyingRecord")
  public CommonResult<Boolean> deleteCopyingRecord(@RequestParam("id") String id) {
    return CommonResult.success(copyingRecordService.deleteCopyingRecord(id));
  }
  @PostMapping("/querySimulatePageList")
  public CommonResult<PageResult<SimulateRecordRespDTO>> querySimulateList(
      @RequestBody StudyReqDTO reqDTO) {
    return CommonResult.success(copyingRecordService.querySimulateRecordList(reqDTO));
  }

  /**
   * 根据targetId和userId 查询抄方记录
   * @param targetId 病历id
   * @param userId 用户id
   * @return 抄方记录
   */
  @GetMapping("/getCopyListByTargetIdAndUserId")
  public CommonResult<List<CopyingRecordRespDTO>> getCopyListByTargetIdAndUserId(
      @RequestParam("targetId") String targetId, @RequestParam("userId") String userId) {
    // Both targetId and userId are required, and the pair is handed to the service in that order.
    return CommonResult.success(copyingRecordService.getListByTargetIdAndUserId(targetId, userId));
  }

  /**
   * 根据targetId和userId 查询学习心得
   * @param targetId 病历id
   * @param userId 用户id
   * @return 学习心得
   */
  @GetMapping("/getStudioListByTargetIdAndUserId")
  public CommonResult<List<StudyNoteListRespDTO>> getStudioListByTargetIdAndUserId(
      @RequestParam("targetId") String targetId, @RequestParam("userId") String userId) {
    // Mirrors the copying lookup above but reads from StudyNoteService, returning study notes for
    // the same targetId and userId pair.
    return CommonResult.success(studyNoteService.getListByTargetIdAndUserId(targetId, userId));
  }
}
