/*
 * Stores study notes that point at a target id, which is resolved as an activity, and builds list
 * and detail DTOs from them. queryStudyList and getStudyNoteById add the activity name through
 * ActivityService, and getListByTargetIdAndUserId adds per-note comment counts from
 * CommentRecordService. The remaining methods save, delete or update through the MyBatis-Plus base
 * service, or hand parameter objects straight to StudyNoteMapper.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.StudyReqDTO;
import np.module.base.api.hospital.dto.resp.user.StudyNoteListRespDTO;
import np.module.base.dal.dataobject.hospital.StudyNoteDO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.mapper.hospital.StudyNoteMapper;
import np.module.base.service.hospital.CommentRecordService;
import np.module.base.service.hospital.StudyNoteService;
import np.module.base.service.studio.ActivityService;
import np.module.system.controller.admin.hospital.vo.StudyNoteDetailVO;
import np.module.system.controller.admin.hospital.vo.StudyNoteParamVO;

import org.springframework.stereotype.Service;

@Service
public class StudyNoteServiceImpl extends ServiceImpl<StudyNoteMapper, StudyNoteDO> implements StudyNoteService {

    @Resource
    private StudyNoteMapper studyNoteMapper;
    @Resource
    private ActivityService activityService;
    @Resource
    private CommentRecordService commentRecordService;

    @Override
    public PageResult<StudyNoteListRespDTO> queryStudyList(StudyReqDTO reqDTO) {
        StudyNoteParamVO studyNoteParamVO = BeanUtils.toBean(reqDTO, StudyNoteParamVO.class);
        Page<StudyNoteDO> pageByParam = studyNoteMapper.getPageByParam(studyNoteParamVO);
        if (pageByParam == null || pageByParam.getRecords() == null || pageByParam.getRecords().isEmpty()) {
            return PageResult.empty();
        }
        List<String> activityIds = pageByParam.getRecords().stream().map(StudyNoteDO::getTargetId).distinct().toList();
        Map<String, ActivityDO> activityMap = activityService.mapByIds(activityIds);
        return new PageResult<>(pageByParam.getRecords().stream().map(sndo -> {
            StudyNoteListRespDTO dto = BeanUtils.toBean(sndo, StudyNoteListRespDTO.class);
            // Notes whose target is not a known activity keep activityName as copied (normally
            // unset), but still appear in the page.
            if (activityMap.containsKey(sndo.getTargetId())) {
                dto.setActivityName(activityMap.get(sndo.getTargetId()).getName());
            }
            return dto;
        }).toList(), pageByParam.getTotal());
    }

    @Override
    public Boolean saveOrUpdateStudyNote(StudyNoteListRespDTO reqDTO) {
        // targetId is set explicitly after the bean copy. An empty id gets a new UUID so the note
        // is inserted; a given id is passed to saveOrUpdate as is.
        StudyNoteDO sndo = BeanUtils.toBean(reqDTO, StudyNoteDO.class);
        sndo.setTargetId(reqDTO.getTargetId());
        if (StringUtil.isEmpty(sndo.getId())) {
            sndo.setId(IdUtil.fastSimpleUUID());
        }
        return saveOrUpdate(sndo);
    }

    @Override
    public StudyNoteListRespDTO getStudyNoteById(String id) {
        StudyNoteDO byId = getById(id);
        if (byId == null){
            return null;
        }
        StudyNoteListRespDTO dto = BeanUtils.toBean(byId,StudyNoteListRespDTO.class);

        if (StringUtil.isNotEmpty(byId.getTargetId())) {
            ActivityDO activityDO = activityService.getById(byId.getTargetId());
            if (activityDO != null) {
                dto.setActivityName(activityDO.getName());
            }
        }
        return dto;
    }

    @Override
    public Boolean deleteStudyNote(String id) {
        return removeById(id);
    }

    @Override
    public List<StudyNoteDetailVO> getHeritageRecordListByParam(StudyNoteParamVO paramVO) {
        return studyNoteMapper.getHeritageRecordListByParam(paramVO);
    }

    @Override
    public List<StudyNoteDetailVO> getStudioRecordListByParam(StudyNoteParamVO studyParamVO) {
        return studyNoteMapper.getStudioRecordListByParam(studyParamVO);
    }

    @Override
    public void changeCommentStatus(String id, String status) {
        if (StringUtil.isEmpty(id)) {
            return;
        }
        StudyNoteDO studyNoteDO = getById(id);
        if (studyNoteDO != null && StringUtil.isNotEmpty(studyNoteDO.getId())) {
            studyNoteDO.setCommentStatus(status);
            updateById(studyNoteDO);
        }
    }

    @Override
    public Long getCountByTargetId(String targetId) {
        if (StringUtil.isNotEmpty(targetId)) {
            return studyNoteMapper.getCountByTargetId(targetId);
        }
        return 0L;
    }

    @Override
    public List<StudyNoteListRespDTO> getListByTargetIdAndUserId(String targetId, String userId) {
        List<StudyNoteDO> studyNoteList = list(new LambdaQueryWrapper<StudyNoteDO>().eq(StudyNoteDO::getTargetId, targetId).eq(StudyNoteDO::getUserId, userId).orderByDesc(StudyNoteDO::getCreateTime));
        if (studyNoteList == null || studyNoteList.isEmpty()) {
            return List.of();
        }
        Map<String, Long> countMap = commentRecordService.getCountByTargetIds(studyNoteList.stream().map(StudyNoteDO::getId).distinct().toList());
        return studyNoteList.stream().map(sndo -> {
            StudyNoteListRespDTO dto = BeanUtils.toBean(sndo, StudyNoteListRespDTO.class);
            dto.setCommentCount(countMap.getOrDefault(sndo.getId(),0L));
            return dto;
        }).toList();
    }
}
