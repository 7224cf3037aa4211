/*
 * Stores and reads comment records. Saving inserts a row with a generated id and timestamps, then
 * flags the commented target as reviewed through its own service. The target is a copying record,
 * a study note or a thesis/patent. Both steps run in one transaction, so an exception in the
 * status update rolls the insert back. Reads group or count comments by target id, or list one
 * target's comments enriched with commenter name and avatar from the hospital user service. The
 * cockpit list queries go straight to the mapper.
 */
package np.module.base.service.hospital.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.CommentRecordReqDTO;
import np.module.base.dal.dataobject.hospital.CommentRecordDO;
import np.module.base.dal.mapper.hospital.CommentRecordMapper;
import np.module.base.service.hospital.CommentRecordService;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.StudyNoteService;
import np.module.base.service.hospital.ThesisPatentService;
import np.module.system.controller.admin.cockpit.vo.CommentRecordParamVO;
import np.module.system.controller.admin.cockpit.vo.CommentRecordStudioVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 评阅记录 服务实现类
 * </p>
 *
 */
@Service
public class CommentRecordServiceImpl extends ServiceImpl<CommentRecordMapper, CommentRecordDO> implements CommentRecordService {

    /**
     * Injected by type alongside the mapper ServiceImpl already holds, and used here for the
     * custom mapper queries.
     */
    @Resource
    private CommentRecordMapper commentRecordMapper;
    @Resource
    private HospitalUserService userService;
    @Resource
    private CopyingRecordService copyingRecordService;
    @Resource
    private StudyNoteService studyNoteService;
    @Resource
    private ThesisPatentService thesisPatentService;

    @Override
    public Map<String, List<CommentRecordDO>> mapByTargetIds(List<String> targetIdList) {
        // Returns early so no query is built when there is nothing to look up.
        if (targetIdList == null || targetIdList.isEmpty()) {
            return Map.of();
        }
        // Sorting by createTime descending before grouping keeps each group newest first, because
        // groupingBy keeps encounter order within a group. For example, targets A and B give
        // {A=[a2, a1], B=[b1]}, and a target with no comments gets no key.
        return this.list(new LambdaQueryWrapper<CommentRecordDO>()
                .in(CommentRecordDO::getTargetId, targetIdList)
                .orderByDesc(CommentRecordDO::getCreateTime)).stream().collect(Collectors.groupingBy(CommentRecordDO::getTargetId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveCommentRecord(CommentRecordReqDTO reqDTO) {
        // Fields are copied by name from the DTO. The id, createTime and creator are then set
        // here, with creator taken from the commenter id.
        CommentRecordDO crdo = BeanUtils.toBean(reqDTO, CommentRecordDO.class);
        crdo.setId(IdUtil.fastSimpleUUID());
        crdo.setCreateTime(LocalDateTime.now());
        crdo.setCreator(reqDTO.getCommentUserId());
        // A comment time supplied by the caller is kept; only a null one falls back to now.
        if (crdo.getCommentTime() == null) {
            crdo.setCommentTime(LocalDateTime.now());
        }
        // The row is inserted before the status change, so if that change throws, the
        // transaction's rollbackFor = Exception undoes this insert too.
        save(crdo);
        // 按目标类型标记对应记录为已评阅
        if ("COPYING".equals(reqDTO.getTargetType())) {
            copyingRecordService.changeCommentStatus(reqDTO.getTargetId(), "1");
        } else if ("STUDY".equals(reqDTO.getTargetType())) {
            studyNoteService.changeCommentStatus(reqDTO.getTargetId(), "1");
        } else {
            // Because the literal's equals returns false for null, a missing target type lands in
            // this branch.
            thesisPatentService.changeCommentStatus(reqDTO.getTargetId(), "1");
        }
        // Returns the generated UUID, which is the new row's primary key.
        return crdo.getId();
    }

    /**
     * 获取临床创新抄方
     *
     * @param commentParamVO
     * @return
     */
    @Override
    public List<CommentRecordStudioVO> getCopyingRecordListByParam(CommentRecordParamVO commentParamVO) {
        return commentRecordMapper.getCopyingRecordListByParam(commentParamVO);
    }

    @Override
    public List<CommentRecordStudioVO> getHeritageCopyingRecordListByParam(CommentRecordParamVO commentParamVO) {
        return commentRecordMapper.getHeritageCopyingRecordListByParam(commentParamVO);
    }

    @Override
    public List<CommentRecordStudioVO> getHeritageStudyRecordListByParam(CommentRecordParamVO commentParamVO) {
        return commentRecordMapper.getHeritageStudyRecordListByParam(commentParamVO);
    }

    @Override
    public List<CommentRecordReqDTO> getCommentRecordListByTargetId(String targetId) {
        // A null or empty target id returns an empty list without touching the mapper or the user
        // service.
        if (StringUtil.isEmpty(targetId)) {
            return List.of();
        }
        CommentRecordParamVO vo = CommentRecordParamVO.builder()
                .targetId(targetId)
                .build();
        // The filter object carries only the target id, so every comment on that target is
        // returned in the mapper query's order.
        List<CommentRecordDO> records = commentRecordMapper.listByParamVO(vo);
        // 评论人
        List<String> commentUserIds = records.stream()
                .map(CommentRecordDO::getCommentUserId)
                .distinct().collect(Collectors.toList());
        // One batch lookup covers all commenters instead of one call per record, and distinct ids
        // keep the id list short.
        Map<String, UserInfoRespDTO> userMap = userService.mapByIds(commentUserIds);
        return records.stream().map(crdo -> {
            CommentRecordReqDTO dto = BeanUtils.toBean(crdo, CommentRecordReqDTO.class);
            // A commenter missing from the user map leaves name and avatar unset rather than
            // failing. Both values come from the same map entry.
            if (userMap.containsKey(crdo.getCommentUserId())) {
                dto.setCommentUserName(userMap.get(crdo.getCommentUserId()).getName());
                dto.setCommentUserAvatar(userMap.get(crdo.getCommentUserId()).getAvatar());
            }
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public Map<String, Long> getCountByTargetIds(List<String> targetIdList) {
        // Same early return as mapByTargetIds, so no query runs for an empty or null list.
        if (targetIdList == null || targetIdList.isEmpty()) {
            return Map.of();
        }
        // The counting collector yields a Long per target. For example, rows for A, A and B give
        // {A=2, B=1}, and callers must default absent targets to zero.
        return this.list(new LambdaQueryWrapper<CommentRecordDO>()
                .in(CommentRecordDO::getTargetId, targetIdList)).stream().collect(Collectors.groupingBy(CommentRecordDO::getTargetId, Collectors.counting()));
    }
}
