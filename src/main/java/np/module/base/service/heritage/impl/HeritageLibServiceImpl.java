/*
 * Manages heritage library records on top of MyBatis-Plus. It offers a paged list with creator
 * names looked up from the hospital user service, a detail view with resource file paths and the
 * studio short name filled in, and a save path that sets the status from the start time.
 * saveOrUpdateHeritage writes the record first and then hands it to
 * HeritageUserService.saveOrUpdateByHeritage, which needs the stored id, studioId and creator.
 * Both writes run in one transaction, so a failing member sync also rolls back the record write.
 * getHeritageUserListById reads those member links back to build the member list and the copy and
 * study counts.
 */
package np.module.base.service.heritage.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.date.DateUtils;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.HeritageListReqDTO;
import np.module.base.api.studio.dto.resp.HeritageDetailRespDTO;
import np.module.base.api.studio.dto.resp.HeritageListRespDTO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.dal.dataobject.studio.HeritageUserDO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.base.dal.mapper.heritage.HeritageLibMapper;
import np.module.base.service.heritage.HeritageLibService;
import np.module.base.service.heritage.HeritageUserService;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.StudyNoteService;
import np.module.base.service.studio.StudioService;
import np.module.system.controller.admin.studio.vo.HeritageParamVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.service.systemResource.SystemResourceService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 特色传承库Service实现类
 *
 */
@Service
public class HeritageLibServiceImpl extends ServiceImpl<HeritageLibMapper, HeritageLibDO> implements HeritageLibService {

    @Resource
    private HeritageLibMapper heritageMapper;

    @Resource
    private HospitalUserService userService;

    @Resource
    private SystemResourceService resourceService;

    @Resource
    private HeritageUserService heritageUserService;

    @Resource
    private CopyingRecordService copyingRecordService;

    @Resource
    private StudyNoteService studyNoteService;

    @Resource
    private StudioService studioService;

    /**
     * Copies the request into HeritageParamVO, turns the two date strings into a start-time
     * window, runs the paged mapper query and maps each record to a list DTO. All creator names
     * come from one batch lookup. A creator missing from that map leaves creatorName unset. A null
     * or empty page returns PageResult.empty().
     */
    @Override
    public PageResult<HeritageListRespDTO> queryPageList(HeritageListReqDTO reqDTO) {
        HeritageParamVO vo = BeanUtils.toBean(reqDTO, HeritageParamVO.class);
        if (StringUtil.isNotEmpty(reqDTO.getStartTime())){
            vo.setStartTimeFirst(DateUtils.parseDate(reqDTO.getStartTime(),"yyyy-MM-dd"));
        }
        // Both bounds filter on start time. The end date is pushed to 23:59:59 of that day, so a
        // record that starts at any moment on the end day still matches.
        if (StringUtil.isNotEmpty(reqDTO.getEndTime())){
            vo.setStartTimeLast(DateUtils.parseDate(reqDTO.getEndTime(),"yyyy-MM-dd").withHour(23).withMinute(59).withSecond(59));
        }
        Page<HeritageLibDO> pageByParam = heritageMapper.getPageByParam(vo);
        if (pageByParam != null && pageByParam.getRecords() != null && !pageByParam.getRecords().isEmpty()) {
            // Duplicate creator ids are not removed here; they are passed as they are to the batch
            // lookup.
            List<String> creators = pageByParam.getRecords().stream()
                    .map(HeritageLibDO::getCreator)
                    .toList();
            Map<String, UserInfoRespDTO> creatorMap = userService.mapByIds(creators);
            return new PageResult<>(pageByParam.getRecords().stream()
                    .map(hldo -> {
                        HeritageListRespDTO dto = BeanUtils.toBean(hldo, HeritageListRespDTO.class);
                        if (creatorMap.containsKey(hldo.getCreator())) {
                            dto.setCreatorName(creatorMap.get(hldo.getCreator()).getName());
                        }

                        return dto;
                    }).toList(), pageByParam.getTotal());
        }
        return PageResult.empty();
    }

    /**
     * Returns null when the id is empty or no record is found. The video and cover ids go into one
     * list, so both file paths come from a single resource lookup. An id that is absent from the
     * returned map leaves its URL unset.
     */
    @Override
    public HeritageDetailRespDTO getDetailById(String id) {
        if (StringUtil.isEmpty(id)) {
            return null;
        }
        HeritageLibDO byId = this.getById(id);
        if (byId == null || StringUtil.isEmpty(byId.getId())) {
            return null;
        }
        HeritageDetailRespDTO dto = BeanUtils.toBean(byId, HeritageDetailRespDTO.class);
        List<String> resourceIds = new ArrayList<>();
        if (StringUtil.isNotEmpty(byId.getVideoId())) {
            resourceIds.add(byId.getVideoId());
        }
        if (StringUtil.isNotEmpty(byId.getCoverId())) {
            resourceIds.add(byId.getCoverId());
        }
        Map<String, ResourceDO> resourceDOMap = resourceService.mapByIds(resourceIds);
        if (resourceDOMap != null && !resourceDOMap.isEmpty()) {
            if (resourceDOMap.containsKey(byId.getVideoId())) {
                dto.setVideoUrl(resourceDOMap.get(byId.getVideoId()).getFilePath());
            }
            if (resourceDOMap.containsKey(byId.getCoverId())) {
                dto.setCoverUrl(resourceDOMap.get(byId.getCoverId()).getFilePath());
            }
        }
        // The studio name is filled in only when the record has a studio id and that studio has a
        // non-empty short name.
        if (StringUtil.isNotEmpty(byId.getStudioId())) {
            StudioDO studio = studioService.getById(byId.getStudioId());
            if (studio != null && StringUtil.isNotEmpty(studio.getShortName())) {
                dto.setStudioName(studio.getShortName());
            }
        }
        return dto;
    }

    /**
     * Status is derived, not taken from the caller. A start time at or before now gives "2", and a
     * later or missing start time gives "1". For example, a start time one hour ahead gives "1". A
     * non-empty id means update; otherwise a new id and create time are set and the row is
     * inserted. Returns the id of the written record.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String saveOrUpdateHeritage(HeritageDetailRespDTO reqDTO) {
        HeritageLibDO hldo = BeanUtils.toBean(reqDTO, HeritageLibDO.class);
        if (hldo.getStartTime() != null) {
            if (hldo.getStartTime().isBefore(LocalDateTime.now()) || hldo.getStartTime().isEqual(LocalDateTime.now())) {
                hldo.setStatus("2");
            } else {
                hldo.setStatus("1");
            }
        } else {
            hldo.setStatus("1");
        }
        if (StringUtil.isNotEmpty(hldo.getId())) {
            // On update the caller's creator becomes the updater. Creator is nulled so that, under
            // the default MyBatis-Plus null-skipping update, the stored creator is kept; it is set
            // back afterwards for the member links added below.
            hldo.setUpdater(reqDTO.getCreator());
            hldo.setCreator(null);
            hldo.setUpdateTime(LocalDateTime.now());
            this.updateById(hldo);
            hldo.setCreator(reqDTO.getCreator());
        } else {
            // Hutool's fastSimpleUUID gives a 32-character hex string with no hyphens.
            hldo.setId(IdUtil.fastSimpleUUID());
            hldo.setCreator(reqDTO.getCreator());
            hldo.setCreateTime(LocalDateTime.now());
            this.save(hldo);
        }
        // The sync reads studioId from hldo. On update that is the value from the request, not the
        // stored one, so the member links follow whatever studio the caller sent.
        heritageUserService.saveOrUpdateByHeritage(hldo);
        return hldo.getId();
    }

    /**
     * Returns the given id unchanged, with no write, when the id is empty or no record exists. The
     * status value is not checked. The loaded entity is written back with only its status changed.
     */
    @Override
    public String changeStatus(String id, String status) {
        if (StringUtil.isEmpty(id)) {
            return id;
        }
        HeritageLibDO byId = this.getById(id);
        if (byId == null || StringUtil.isEmpty(byId.getId())) {
            return id;
        }
        byId.setStatus(status);
        this.updateById(byId);
        return byId.getId();
    }

    @Override
    public List<HeritageLibDO> listByParam(HeritageParamVO paramVO) {
        return heritageMapper.listByParam(paramVO);
    }

    /**
     * Null or empty input gives an immutable empty map. Ids with no row are simply absent from the
     * result. Rows are fetched by primary key, so each id appears at most once as a key.
     */
    @Override
    public Map<String, HeritageLibDO> mapByIds(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return Map.of();
        }
        return this.listByIds(idList).stream()
                .collect(Collectors.toMap(HeritageLibDO::getId, hldo -> hldo));
    }

    /**
     * Builds a slim DTO with only id, name, type alias and status. The record's type must be set,
     * because its alias is read directly. When the heritage has no member links, the DTO is
     * returned without the student list or counts.
     */
    @Override
    public HeritageDetailRespDTO getHeritageUserListById(String id) {
        if (StringUtil.isEmpty(id)) {
            return null;
        }
        HeritageLibDO byId = this.getById(id);
        if (byId == null || StringUtil.isEmpty(byId.getId())) {
            return null;
        }
        HeritageDetailRespDTO dto = new HeritageDetailRespDTO();
        dto.setId(byId.getId());
        dto.setName(byId.getName());
        dto.setType(byId.getType().getAlias());
        dto.setStatus(byId.getStatus());

        List<HeritageUserDO> heritageUsers = heritageUserService.listByHeritage(byId.getId());
        if (heritageUsers == null || heritageUsers.isEmpty()) {
            return dto;
        }
        // User ids are deduplicated so that each member is looked up once, even if duplicate link
        // rows exist.
        List<String> userIds = heritageUsers.stream()
                .map(HeritageUserDO::getUserId)
                .distinct()
                .toList();
        if (!userIds.isEmpty()) {
            UserListReqDTO userListReq = new UserListReqDTO();
            userListReq.setUserIds(userIds);
            dto.setStudentList(userService.getUserList(userListReq));
        }
        // Both counts are keyed by the heritage id. They are filled in only when at least one
        // member link exists.
        dto.setCopyNum(copyingRecordService.getCountByTargetId(byId.getId()));
        dto.setStudyNum(studyNoteService.getCountByTargetId(byId.getId()));
        return dto;
    }
}
