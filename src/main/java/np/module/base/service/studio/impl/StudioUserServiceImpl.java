/*
 * Manages studio membership rows that link a user to a studio with a role and status, and joins
 * them with user data from HospitalUserService. Read methods load rows through the mapper, fetch
 * the users by distinct id in one call, then copy each row's role, status and id onto the user
 * DTOs. Two write paths sync a studio's whole member list: listed users get rows inserted or
 * updated, rows of unlisted users are deleted, and rows whose role changed go to
 * updateBatchUserRole on MultiThreadExecutor.executor. A single-user add or update rejects a user
 * who already belongs to another studio. A paged user query also counts each user's copying
 * records by type.
 */
package np.module.base.service.studio.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jodd.util.StringUtil;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.hospital.dto.req.user.UserListReqDTO;
import np.module.base.api.hospital.dto.resp.user.UserInfoRespDTO;
import np.module.base.api.studio.dto.req.StudioUserReqDTO;
import np.module.base.api.studio.dto.resp.StudioDetailRespDTO;
import np.module.base.api.studio.dto.resp.StudioUserDetailRespDTO;
import np.module.base.dal.dataobject.hospital.CopyingRecordDO;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.base.dal.mapper.studio.StudioUserMapper;
import np.module.base.enums.studio.StudioUserRoleEnum;
import np.module.base.service.hospital.CopyingRecordService;
import np.module.base.service.hospital.HospitalUserService;
import np.module.base.service.studio.StudioUserService;
import np.module.system.controller.admin.hospital.vo.CopyingRecordParamVO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;
import np.module.system.util.MultiThreadExecutor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service
public class StudioUserServiceImpl extends ServiceImpl<StudioUserMapper, StudioUserDO> implements StudioUserService {

    @Resource
    private StudioUserMapper studioUserMapper;

    @Resource
    private HospitalUserService userService;

    @Resource
    private CopyingRecordService copyingRecordService;

    @Override
    public List<StudioUserDO> listByParam(StudioUserParamVO paramVO) {
        // Passes the parameters straight to the mapper.
        return studioUserMapper.listByParam(paramVO);
    }

    @Override
    public StudioUserDO getOneByParam(StudioUserParamVO paramVO) {
        // Passes the parameters straight to the mapper.
        return studioUserMapper.getOneByParam(paramVO);
    }

    @Override
    public List<UserInfoRespDTO> getUserListByStudioId(String id) {
        List<UserInfoRespDTO> list = new ArrayList<>();
        // No rows for the studio returns an empty list, never null.
        List<StudioUserDO> byStudioId = studioUserMapper.listByParam(StudioUserParamVO.builder().studioId(id).build());
        if(byStudioId == null || byStudioId.isEmpty()){
            return list;
        }
        // Users are fetched once by distinct id; a row whose user is not returned is skipped
        // below.
        Map<String, UserInfoRespDTO> map = userService.mapByIds(byStudioId.stream().map(StudioUserDO::getUserId).distinct().toList());

        byStudioId.stream().forEach( sudo->{
            if (!map.containsKey(sudo.getUserId())) {
                return;
            }
            UserInfoRespDTO dto = map.get(sudo.getUserId());
            // The role as name and enum, its display name, the row id and the row status are
            // copied from the membership row onto the user DTO.
            dto.setRoleType(sudo.getStudioRole().name());
            dto.setRoleTypeEnum(sudo.getStudioRole());
            dto.setStudioUserId(sudo.getId());

            dto.setRoleTypeName(sudo.getStudioRole().getRoleName());
            dto.setStatus(sudo.getStatus());
            list.add(dto);
        });
        return list;
    }

    @Override
    public Map<String, StudioUserDO> mapUserIdByParam(StudioUserParamVO paramVO) {
        // Only the first row per user id is kept, in mapper order: rows [u1 in s1, u1 in s2] give
        // {u1: the s1 row}.
        List<StudioUserDO> list = studioUserMapper.listByParam(paramVO);
        Map<String, StudioUserDO> map = new HashMap<>();
        list.stream().forEach(sudo -> {
            if (map.containsKey(sudo.getUserId())) {
                return;
            }
            map.put(sudo.getUserId(), sudo);
        });
        return map;
    }

    @Override
    public void addOrUpdateStudioUser(StudioDetailRespDTO reqDTO) {
        // An empty or null list returns before any change, so it never removes members.
        if (reqDTO.getUserList() == null || reqDTO.getUserList().isEmpty()) {
            return;
        }

        List<String> userIds = reqDTO.getUserList().stream().map(UserInfoRespDTO::getId).toList();
        // This lookup is limited to this studio, so it finds a user's row here and no other.
        Map<String, StudioUserDO> map = mapUserIdByParam(StudioUserParamVO.builder().studioId(reqDTO.getId()).userIdList(userIds).build());
        // Every row of the studio is loaded so rows of users left out of the list can be found and
        // deleted below.
        List<StudioUserDO> allBySId = studioUserMapper.listByParam(StudioUserParamVO.builder().studioId(reqDTO.getId()).build());
        List<StudioUserDO> list = new ArrayList<>();
        List<StudioUserDO> updateRoleList  = new ArrayList<>();
        reqDTO.getUserList().stream().forEach(
                dto -> {
                    StudioUserDO sudo = new StudioUserDO();

                    // A user with no row in this studio gets a new row here; rows in other studios
                    // are not touched. New rows always join the role update.
                    if (!map.containsKey(dto.getId()) || !map.get(dto.getId()).getStudioId().equals(reqDTO.getId())) {
                        // New rows get a fresh id; status and role are set below for new and
                        // existing rows alike.
                        sudo.setId(IdUtil.fastSimpleUUID());
                        sudo.setStudioId(reqDTO.getId());
                        sudo.setUserId(dto.getId());
                        updateRoleList.add(sudo);
                    }else {
                        sudo = map.get(dto.getId());
                        // An existing row joins the role update only when its stored role differs
                        // from the submitted one.
                        if(sudo.getStudioRole() !=dto.getRoleTypeEnum()){
                            updateRoleList.add(sudo);
                        }
                    }

                    // Status and role are always overwritten from the submitted entry.
                    sudo.setStatus(dto.getStatus());
                    sudo.setStudioRole(dto.getRoleTypeEnum());
                    list.add(sudo);

                }
        );
        if(!list.isEmpty()){
            // Each row is inserted or updated by its id.
            saveOrUpdateBatch(list);
        }
        // Rows of users not in the submitted list are deleted by row id: a studio with u1, u2 and
        // u3 given [u1, u3] loses u2's row.
        List<String> ids = allBySId.stream().filter(
                sudo -> !userIds.contains(sudo.getUserId())
        ).map(StudioUserDO::getId).toList();
        if(!ids.isEmpty()) {
            removeByIds(ids);
        }

        // The role update is handed to MultiThreadExecutor.executor once the studio save commits,
        // and it is not run inline; a rolled-back save updates no roles.
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override
            public void afterCommit() {
                // The update runs on another thread after commit and reads the list built above.
                MultiThreadExecutor.executor.execute(()->{
                    if(!updateRoleList.isEmpty()){
                        userService.updateBatchUserRole(updateRoleList);
                    }

                });
            }
        });

    }

    @Override
    public void addOrUpdateStudioUser(UserInfoRespDTO userInfo, String creator) {
        // A missing user, user id or studio id returns without any write.
        if (userInfo == null || StringUtil.isEmpty(userInfo.getId()) || StringUtil.isEmpty(userInfo.getStudioId())) {
            return;
        }
        StudioUserDO sudo = null;
        // Loads the user's rows in every studio; the loop keeps the first row in the target studio
        // and flags any row elsewhere.
        List<StudioUserDO> list = studioUserMapper.listByParam(StudioUserParamVO.builder().userId(userInfo.getId()).build());
        // set when the user already belongs to a different studio
        boolean flag = false;
        if (list!= null && !list.isEmpty()){
            for (StudioUserDO dto : list){
                if (dto.getStudioId().equals(userInfo.getStudioId())){
                    if(sudo == null){
                        sudo = dto;
                    }
                }else {
                    if(!flag){
                        flag = true;
                    }
                }
            }
        }
        if(flag){
            // Throws a service error with code -1 before any write.
            throw ServiceExceptionUtil.exception(
                    new ErrorCode(-1,"该用户已加入别工作室")
            );
        }

        // An insert sets creator, updater, createTime and the given status; an update sets only
        // updater and updateTime.
        if (sudo == null) {
            sudo = new StudioUserDO();
            sudo.setId(IdUtil.fastSimpleUUID());

            sudo.setStudioId(userInfo.getStudioId());
            sudo.setUserId(userInfo.getId());
            sudo.setStudioRole(userInfo.getRoleTypeEnum());
            sudo.setStatus(userInfo.getStatus());
            sudo.setCreator(creator);
            sudo.setUpdater(creator);
            sudo.setCreateTime(LocalDateTime.now());
            save(sudo);
        }else{
            // The role is also reset from userInfo, while the stored status is kept.
            sudo.setStudioRole(userInfo.getRoleTypeEnum());
            sudo.setUpdater(creator);
            sudo.setUpdateTime(LocalDateTime.now());
            updateById(sudo);
        }
    }

    @Override
    public Map<String, List<UserInfoRespDTO>> mapSIdByParam(StudioUserParamVO paramVO) {
        // Keyed by studio id; each value lists that studio's members with their roles.
        Map<String, List<UserInfoRespDTO>> map = new HashMap<>();
        List<StudioUserDO> list = studioUserMapper.listByParam(paramVO);
        if(list == null ||list.isEmpty()){
            return map;
        }
        // Users are fetched once by distinct id across all studios.
        Map<String, UserInfoRespDTO> userMap = userService.mapByIds(list.stream().map(StudioUserDO::getUserId).distinct().toList());

        list.stream().forEach(
                sudo -> {
                    // The studio's key is added before the user check, so a studio whose rows are
                    // all skipped still maps to an empty list.
                    if (!map.containsKey(sudo.getStudioId())) {
                        map.put(sudo.getStudioId(),new ArrayList<>());
                    }
                    // each row gets its own copy, so a user in several studios keeps each role
                    UserInfoRespDTO dto = BeanUtils.toBean(userMap.get(sudo.getUserId()), UserInfoRespDTO.class);
                    if(Objects.isNull(dto)){
                        return;
                    }
                    // Only the row id, studio id and role enum are set on the copy; the role
                    // string and status are left as copied.
                    dto.setStudioUserId(sudo.getId());
                    dto.setStudioId(sudo.getStudioId());
                    dto.setRoleTypeEnum(sudo.getStudioRole());
                    map.get(sudo.getStudioId()).add(dto);
                }
        );

        return map;
    }

    @Override
    public void updateStudioUserList(StudioUserReqDTO respDTO) {
        // An empty or null list returns before any change, so it never removes members.
        if (respDTO.getUserList() == null || respDTO.getUserList().isEmpty()) {
            return;
        }

        // every member of the studio is loaded, so those left out of the list are removed below
        Map<String, StudioUserDO> map = mapUserIdByParam(
                StudioUserParamVO.builder()
                        .studioId(respDTO.getStudioId()).build()
        );

        List<StudioUserDO> list = new ArrayList<>();
        List<StudioUserDO> updateRoleList = new ArrayList<>();
        respDTO.getUserList().stream().forEach(
                dto -> {
                    StudioUserDO sudo;
                    // A listed user without a row in this studio gets a new row; otherwise the
                    // existing row is edited.
                    if(!map.containsKey(dto.getId())){
                        sudo = new StudioUserDO();
                        sudo.setId(IdUtil.fastSimpleUUID());
                        sudo.setStudioId(respDTO.getStudioId());
                        sudo.setUserId(dto.getId());
                    }else{
                        sudo = map.get(dto.getId());
                    }
                    sudo.setStatus(dto.getStatus());
                    // The role enum takes precedence over the role string, and a change is
                    // detected before overwriting. Given an existing DOCTOR row, roleType "HEIR"
                    // with no enum flags it and sets HEIR; with neither given, the role is kept
                    // and not flagged. New rows start with no role, so any given role flags them.
                    boolean flag = false;
                    if(dto.getRoleTypeEnum() != null){
                        if(dto.getRoleTypeEnum() != sudo.getStudioRole()){
                            flag =true;
                        }
                        sudo.setStudioRole(dto.getRoleTypeEnum());
                    }else if(dto.getRoleType() != null){
                        if(StudioUserRoleEnum.valueOf(dto.getRoleType()) != sudo.getStudioRole()){
                            flag =true;
                        }
                        sudo.setStudioRole(StudioUserRoleEnum.valueOf(dto.getRoleType()));
                    }
                    if(flag){
                        updateRoleList.add(sudo);
                    }
                    list.add(sudo);
                }
        );
        if(!list.isEmpty()){
            saveOrUpdateBatch(list);
        }
        // User ids from the submitted list decide which existing rows survive.
        List<String> newIds = list.stream().map(StudioUserDO::getUserId).toList();

        // Existing rows whose user is not listed are removed by row id.
        List<String> ids = map.values().stream().filter(
                sudo -> !newIds.contains(sudo.getUserId())
        ).map(StudioUserDO::getId).toList();
        if(!ids.isEmpty()) {
            removeByIds(ids);
        }

        // Here the role update is queued right away on the executor, not after a commit.
        MultiThreadExecutor.executor.execute(()->{
            if(!updateRoleList.isEmpty()){
                userService.updateBatchUserRole(updateRoleList);
            }

        });
    }

    @Override
    public boolean changeStudioUserStatus(String id , String status) {
        // Sets the status of one row by its id; returns whether the update reported affected rows.
        LambdaUpdateWrapper<StudioUserDO> ldo = new LambdaUpdateWrapper<>();
        ldo.eq(StudioUserDO::getId,id);
        ldo.set(StudioUserDO::getStatus, status);
        return update(ldo);
    }

    @Override
    public PageResult<StudioUserDetailRespDTO> queryStudioUserPageList(UserListReqDTO reqDTO) {
        // The user page comes from HospitalUserService; an empty page returns an empty result.
        PageResult<UserInfoRespDTO> result = userService.queryUserPageList(reqDTO);
        if (result.getList() == null || result.getList().isEmpty()){
            return PageResult.empty();
        }
        List<String> userIds = result.getList().stream().map(UserInfoRespDTO::getId).toList();
        // Copying records for just the page's users, grouped by user id.
        Map<String, List<CopyingRecordDO>> map = copyingRecordService.mapUserIdByParam(CopyingRecordParamVO.builder()
                .userIds(userIds)
                .build());
        List<StudioUserDetailRespDTO> list = result.getList().stream().map(dto -> {
            StudioUserDetailRespDTO detailDTO = BeanUtils.toBean(dto, StudioUserDetailRespDTO.class);
            // Users with records get both counts starting at 0; type "SIMULATE" adds to simulate
            // and any other type to follow, so [SIMULATE, FOLLOW, no type] gives simulate 1,
            // follow 2. Users without records leave both counts unset.
            if (map.containsKey(dto.getId())) {
                detailDTO.setFollowCopyingNum(0);
                detailDTO.setSimulateCopyingNum(0);
                for(CopyingRecordDO crdo:map.get(dto.getId())) {
                    if ("SIMULATE".equals(crdo.getType())) {
                        detailDTO.setSimulateCopyingNum(detailDTO.getSimulateCopyingNum() + 1);
                    }else {
                        detailDTO.setFollowCopyingNum(detailDTO.getFollowCopyingNum() +1);
                    }
                }

            }
            return detailDTO;
        }).toList();
        // The total comes from the user page, not the mapped list.
        return new PageResult<>(list , result.getTotal());
    }


}
