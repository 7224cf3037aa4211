/*
 * Serves activity records: filtered and paged listing through the mapper, detail and participant
 * views, dropdown options, counts, and a save path that derives the status from the start time.
 * Display names are looked up through the hospital user service, preferring the updater's id over
 * the creator's, so the creator field returned to clients names whoever last saved the record.
 * Saving first syncs the activity's enrolled students through the activity user service, then
 * writes the activity row. The participant view combines the enrolled users with copying-record
 * and study-note counts from two other services.
 */
package np.module.base.service.studio.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.ActivityListReqDTO;
import np.module.base.api.studio.dto.resp.ActivityRespDTO;
import np.module.base.dal.dataobject.hospital.HospitalUserDO;
import np.module.base.dal.dataobject.studio.ActivityDO;
import np.module.base.dal.dataobject.studio.ActivityUserDO;
import np.module.base.dal.dataobject.studio.StudioDO;
import np.module.base.dal.mapper.studio.ActivityMapper;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.hospital.StudyNoteService;
import np.module.base.service.studio.ActivityService;
import np.module.base.service.studio.ActivityUserService;
import np.module.base.service.studio.StudioService;
import np.module.system.controller.admin.studio.vo.ActivityParamVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.service.systemResource.SystemResourceService;

import org.springframework.stereotype.Service;

/**
 * 活动体
 *
 */
@Service
public class ActivityServiceImpl extends ServiceImpl<ActivityMapper, ActivityDO> implements ActivityService{

    /**
     * Runs the custom paged, list and count queries; plain by-id reads and writes come from the
     * inherited base service.
     */
    @Resource
    private ActivityMapper activityMapper;
    @Resource
    private SystemResourceService resourceService;
    @Resource
    private StudioService studioService;
    @Resource
    private HospitalUserService userService;
    @Resource
    private ActivityUserService activityUserService;
    @Resource
    private CopyingRecordService copyingRecordService;
    @Resource
    private StudyNoteService studyNoteService;

    @Override
    public PageResult<ActivityRespDTO> queryPageByParam(ActivityListReqDTO reqDTO){
        ActivityParamVO vo = BeanUtils.toBean(reqDTO, ActivityParamVO.class);
        // No Page object is passed, so paging comes from whatever the mapper reads out of the
        // copied VO.
        Page<ActivityDO> pageByParam = activityMapper.getPageByParam(vo);
        // An empty page returns early, before any user lookup is made.
        if(pageByParam.getRecords().size() == 0){
            return PageResult.empty();
        }
        // One id per record, updater first and creator as fallback; the set removes repeats so
        // each user is fetched once in a single batch call.
        Set<String> set = new HashSet<>();
        pageByParam.getRecords().stream().forEach(ado->{
            if(StringUtil.isNotEmpty(ado.getUpdater())){
                set.add(ado.getUpdater());
            }else if(StringUtil.isNotEmpty(ado.getCreator())){
                set.add(ado.getCreator());
            }
        });
        Map<String, UserInfoRespDTO> map = userService.mapByIds(set.stream().toList());

        // The total comes from the mapper's page, not from the size of the mapped list.
        return new PageResult<ActivityRespDTO>(pageByParam.getRecords().stream().map(ado->{
            ActivityRespDTO dto = BeanUtils.toBean(ado, ActivityRespDTO.class);
            // Content is cleared so list rows do not carry the activity body; the detail lookup
            // keeps it.
            dto.setContent(null);
            // If the updater id is not in the map, the creator's name is tried. For example,
            // updater u2 missing and creator u1 found gives u1's name; if neither resolves, the
            // creator value copied by BeanUtils stays.
            if(StringUtil.isNotEmpty(ado.getUpdater()) && map.containsKey(ado.getUpdater())){
                dto.setCreator(map.get(ado.getUpdater()).getName());
            }else if(StringUtil.isNotEmpty(ado.getCreator()) && map.containsKey(ado.getCreator())){
                dto.setCreator(map.get(ado.getCreator()).getName());
            }
            return dto;
        }).toList(),pageByParam.getTotal());
    }

    @Override
    public List<ActivityDO> listByParam(ActivityParamVO paramVO){
        return activityMapper.listByParam(paramVO);
    }

    @Override
    public Boolean saveOrUpdateActivity(ActivityRespDTO reqDTO){
        ActivityDO ado = BeanUtils.toBean(reqDTO, ActivityDO.class);
        // A start time at or before now gives status "2", a later one gives "1". For example, a
        // 09:00 start saved at 10:00 gets "2". startTime must be set, or this line throws a
        // NullPointerException.
        if(ado.getStartTime().isBefore(LocalDateTime.now()) || ado.getStartTime().isEqual(LocalDateTime.now())){
            ado.setStatus("2");
        }else{
            ado.setStatus("1");
        }
        // A new record gets a fresh dashless UUID. On update the creator is cleared and the
        // caller's creator is recorded as updater; under MyBatis-Plus's default not-null update
        // strategy, a null field is not written, so the stored creator stays.
        if(StringUtil.isEmpty(reqDTO.getId())){
            ado.setId(IdUtil.fastSimpleUUID());
        }else{
            ado.setCreator(null);
            ado.setUpdater(reqDTO.getCreator());
            ado.setUpdateTime(LocalDateTime.now());
        }
        // The enrolment sync runs first and uses the id already set on the object, so a new
        // activity gets its students even though its own row is written afterwards.
        activityUserService.saveOrUpdateByActivity(ado);
        // saveOrUpdate looks the id up and inserts when no row exists, so a pre-assigned id still
        // leads to an insert.
        return saveOrUpdate(ado);
    }

    @Override
    public ActivityRespDTO getActivityById(String id){
        ActivityDO byId = getById(id);
        if(byId == null){
            return null;
        }

        ActivityRespDTO dto = BeanUtils.toBean(byId, ActivityRespDTO.class);
        if(StringUtil.isNotEmpty(dto.getCoverId())){
            ResourceDO resource = resourceService.getResource(dto.getCoverId());
            if(resource != null){
                dto.setCoverUrl(resource.getFilePath());
            }
        }
        if(StringUtil.isNotEmpty(dto.getStudioId())){
            StudioDO studio = studioService.getById(dto.getStudioId());
            if(studio != null){
                dto.setStudioName(studio.getShortName());
            }
        }
        // Updater is preferred, with the creator as fallback. The name here comes from
        // HospitalUserDO.getUserName, not from the UserInfoRespDTO name used in the paged list.
        String updater = byId.getUpdater();
        if(StringUtil.isEmpty(updater)){
            updater = byId.getCreator();
        }
        if(StringUtil.isNotEmpty(updater)){
            HospitalUserDO updaterUser = userService.getById(updater);
            if(updaterUser != null){
                dto.setCreator(updaterUser.getUserName());
            }
        }

        return dto;
    }

    @Override
    public Boolean changeStatus(String id,String status){
        // An unknown id returns false; otherwise the given status is stored unchanged.
        ActivityDO byId = getById(id);
        if(byId == null){
            return false;
        }
        byId.setStatus(status);
        return updateById(byId);
    }

    @Override
    public Map<String, ActivityDO> mapByIds(List<String> activityIds){
        // A null or empty id list returns an immutable empty map without querying.
        if(activityIds == null || activityIds.size() == 0){
            return Map.of();
        }
        return listByIds(activityIds).stream().collect(Collectors.toMap(ActivityDO::getId,ado->ado));
    }

    @Override
    public List<OptionRespDTO> getActivityOptionList(ActivityListReqDTO reqDTO){
        ActivityParamVO vo = BeanUtils.toBean(reqDTO, ActivityParamVO.class);
        // Each matching activity becomes one option, with its id as value and its name as label.
        return activityMapper.listByParam(vo).stream().map(ado->OptionRespDTO.builder().value(ado.getId()).label(ado.getName()).build()).toList();
    }

    @Override
    public ActivityRespDTO getActivityUserListById(String id) {
        // A blank id or a missing row returns null.
        if(StringUtil.isEmpty(id)){
            return null;
        }
        ActivityDO byId = getById(id);
        if(byId == null || StringUtil.isEmpty(byId.getId())){
            return null;
        }
        ActivityRespDTO dto =new ActivityRespDTO();
        dto.setId(byId.getId());
        // activityType must be non-null, since its alias is read directly.
        dto.setActivityType(byId.getActivityType().getAlias());
        dto.setStatus(byId.getStatus());
        //某活动学员列表
        List<String> list = activityUserService.listByActivityId(byId.getId()).stream().map(ActivityUserDO::getUserId).toList();
        // The student list stays unset when nobody is enrolled; both counts are still queried.
        if(!list.isEmpty()){
            UserListReqDTO studentReqDTO = new UserListReqDTO();
            studentReqDTO.setUserIds(list);
            dto.setStudentList(userService.getUserList(studentReqDTO));
        }
        //抄录数量
        dto.setCopyNum(copyingRecordService.getCountByTargetId(byId.getId()));
        //学习笔记数量
        dto.setStudyNum(studyNoteService.getCountByTargetId(byId.getId()));


        return dto;
    }

    @Override
    public long getCountByParamVO(ActivityParamVO paramVO){
        return activityMapper.getCountByParamVO(paramVO);
    }
}
